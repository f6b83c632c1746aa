/*
 * The six comparisons, printed as Java symbols and always applied to doubles, so int operands
 * arrive widened.
 */
package sketchy.ast.operator;

/**
 * Relational operators.
 */
public enum RelOp implements Op {

    LT("<"), LE("<="), GT(">"), GE(">="), EQ("=="), NE("!=");

    private final String str;

    RelOp(String str) {
        this.str = str;
    }

    @Override
    public String asStr() {
        return str;
    }

    public boolean apply(double left, double right) {
        return switch (this) {
            case LT -> left < right;
            case LE -> left <= right;
            case GT -> left > right;
            case GE -> left >= right;
            // EQ compares exactly: 0.1 + 0.2 == 0.3 is false, and NaN equals nothing.
            case EQ -> left == right;
            case NE -> left != right;
        };
    }
}

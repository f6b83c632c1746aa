/*
 * Logical AND and OR, printed as their Java symbols; apply receives both operands already
 * evaluated, so it cannot short-circuit.
 */
package sketchy.ast.operator;

/**
 * Logical operators.
 */
public enum LogOp implements Op {

    AND("&&"), OR("||");

    private final String str;

    LogOp(String str) {
        this.str = str;
    }

    @Override
    public String asStr() {
        return str;
    }

    public boolean apply(boolean left, boolean right) {
        return this == AND ? left && right : left || right;
    }
}

/*
 * Binary arithmetic operators that print as their Java symbol and compute on either ints or
 * doubles.
 */
package sketchy.ast.operator;

/**
 * Arithmetic operators; int division truncates as in Java.
 */
public enum AriOp implements Op {

    ADD("+"), SUB("-"), MUL("*"), DIV("/");

    private final String str;

    AriOp(String str) {
        this.str = str;
    }

    @Override
    public String asStr() {
        return str;
    }

    public double apply(double left, double right) {
        return switch (this) {
            case ADD -> left + right;
            case SUB -> left - right;
            case MUL -> left * right;
            // Double division by zero gives an infinity or NaN instead of throwing.
            case DIV -> left / right;
        };
    }

    public int apply(int left, int right) {
        return switch (this) {
            case ADD -> left + right;
            case SUB -> left - right;
            case MUL -> left * right;
            // Throws ArithmeticException when right is 0; ADD, SUB and MUL wrap around on
            // overflow.
            case DIV -> left / right;
        };
    }
}

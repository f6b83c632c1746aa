/*
 * Evaluates an expression tree bottom-up on a stack of doubles: each leaf pushes its value in
 * endVisit, and each operator pops its operands and pushes the result. Booleans are stored as 1.0
 * or 0.0 and ints are widened, so one stack serves every type. For logical expressions, visiting
 * the OpNode reads the left operand already on the stack. If that operand decides the result, a
 * flag makes later visits return false so the right side is skipped. getResult reads the top of
 * the stack after a full traversal.
 */
package sketchy.ast.visitor;

import java.util.ArrayDeque;
import java.util.Deque;

import sketchy.ast.Node;
import sketchy.ast.exp.BDoubleExp;
import sketchy.ast.exp.BIntExp;
import sketchy.ast.exp.BoolVal;
import sketchy.ast.exp.DoubleId;
import sketchy.ast.exp.DoubleVal;
import sketchy.ast.exp.ImBoolVal;
import sketchy.ast.exp.ImIntId;
import sketchy.ast.exp.ImIntVal;
import sketchy.ast.exp.IntId;
import sketchy.ast.exp.IntVal;
import sketchy.ast.exp.LogExp;
import sketchy.ast.exp.OpNode;
import sketchy.ast.exp.RelExp;
import sketchy.ast.operator.LogOp;
import sketchy.log.Log;

public class EvalVisitor extends Visitor {

    /**
     * Operand stack; the root's value is left on top when traversal ends.
     */
    private final Deque<Double> stack = new ArrayDeque<>();
    /**
     * Set when a LogExp's left operand already decides its value, and cleared again by that
     * LogExp's endVisit.
     */
    private boolean shortCircuit = false;

    public double getResult() {
        // Meaningful only after the whole tree has been visited; it peeks and does not pop.
        return stack.peek();
    }

    public void endVisit(BDoubleExp exp) {
        // The right operand is popped first because it was pushed last.
        double right = stack.pop();
        double left = stack.pop();
        stack.push(exp.getOp().apply(left, right));
    }

    public void endVisit(BIntExp exp) {
        // Values are unboxed and then truncated toward zero, so 2.9 becomes 2 before the int
        // operator applies.
        int right = (int) (double) stack.pop();
        int left = (int) (double) stack.pop();
        stack.push((double) exp.getOp().apply(left, right));
    }

    public boolean visit(BoolVal val) {
        if (shortCircuit) {
            return false;
        }
        return super.visit(val);
    }

    public void endVisit(BoolVal val) {
        stack.push(val.getVal() ? 1D : 0);
    }

    public boolean visit(ImBoolVal val) {
        if (shortCircuit) {
            return false;
        }
        return super.visit(val);
    }

    public void endVisit(ImBoolVal val) {
        stack.push(val.getVal() ? 1D : 0);
    }

    public void endVisit(DoubleVal val) {
        stack.push(val.getVal());
    }

    public void endVisit(DoubleId id) {
        stack.push(id.getVal());
    }

    public void endVisit(IntVal val) {
        stack.push(val.getVal() + 0D);
    }

    public void endVisit(ImIntVal val) {
        stack.push(val.getVal() + 0D);
    }

    public void endVisit(IntId id) {
        stack.push(id.getVal() + 0D);
    }

    public void endVisit(ImIntId id) {
        stack.push(id.getVal() + 0D);
    }

    public boolean visit(OpNode op) {
        // Expects the left operand to have been evaluated already and to be on top of the stack:
        // for false AND x the top is 0, and for true OR x it is nonzero; either case sets the
        // flag.
        boolean left = stack.peek() != 0;

        if (!left && op.getOp() == LogOp.AND) {
            shortCircuit = true;
        }
        if (left && op.getOp() == LogOp.OR) {
            shortCircuit = true;
        }

        return super.visit(op);
    }

    public boolean visit(LogExp exp) {
        if (shortCircuit) {
            return false;
        }
        return super.visit(exp);
    }

    public void endVisit(LogExp exp) {
        if (shortCircuit) {
            // The left operand's 1 or 0 is still on the stack and is already the answer, so
            // nothing is popped or pushed.
            shortCircuit = false;
            return;
        }

        // No short-circuit happened, so both operands are on the stack; the right one is on top.
        boolean right = stack.pop() != 0;
        boolean left = stack.pop() != 0;
        stack.push(exp.getOp().apply(left, right) ? 1D : 0);
    }

    public boolean visit(RelExp exp) {
        if (shortCircuit) {
            return false;
        }
        return super.visit(exp);
    }

    public void endVisit(RelExp exp) {
        double right = stack.pop();
        double left = stack.pop();
        stack.push(exp.getOp().apply(left, right) ? 1D : 0);
    }

    private void logVisit(Node node) {
        Log.debug("Visiting " + getStr(node));
    }

    private void logEndVisit(Node node) {
        Log.debug("EndVisiting " + getStr(node));
    }

    /**
     * Renders the node as text by running a fresh PrintVisitor over it.
     */
    private String getStr(Node node) {
        PrintVisitor pv = new PrintVisitor();
        node.accept(pv);
        return pv.getResult();
    }
}

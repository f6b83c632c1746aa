/*
 * Builds the Java text of an expression bottom-up on a stack. Each leaf and each operator pushes
 * its own text in endVisit, and a binary node, whose visit ends after both operands, pops the
 * three texts its children pushed and pushes them joined. Children end in the order left,
 * operator, right, so printBinary pops them in reverse. After a whole tree is visited one string
 * remains, and getResult peeks it.
 */
package sketchy.ast.visitor;

import java.util.ArrayDeque;
import java.util.Deque;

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

/**
 * Prints an expression tree as Java source in post-order; each binary expression is put in
 * parentheses, e.g. (x &lt; 3).
 */
public class PrintVisitor extends Visitor {

    private final Deque<String> stack = new ArrayDeque<>();

    public String getResult() {
        // peek leaves the text on the stack; it returns null if nothing was visited.
        return stack.peek();
    }

    public void endVisit(OpNode op) {
        stack.push(op.asStr());
    }

    public void endVisit(BDoubleExp exp) {
        printBinary();
    }

    public void endVisit(BIntExp exp) {
        printBinary();
    }

    public void endVisit(LogExp exp) {
        printBinary();
    }

    public void endVisit(RelExp exp) {
        printBinary();
    }

    public void endVisit(BoolVal val) {
        stack.push(val.asStr());
    }

    public void endVisit(ImBoolVal val) {
        stack.push(val.asStr());
    }

    public void endVisit(DoubleVal val) {
        stack.push(val.asStr());
    }

    public void endVisit(DoubleId id) {
        stack.push(id.asStr());
    }

    public void endVisit(IntId id) {
        stack.push(id.asStr());
    }

    public void endVisit(ImIntId id) {
        stack.push(id.asStr());
    }

    public void endVisit(IntVal val) {
        stack.push(val.asStr());
    }

    public void endVisit(ImIntVal val) {
        stack.push(val.asStr());
    }

    /**
     * Replaces the left operand, the operator and the right operand on the stack by their
     * parenthesised text.
     */
    private void printBinary() {
        String right = stack.pop();
        String op = stack.pop();
        String left = stack.pop();
        // For example, after x, < and 3 are pushed, the stack holds just (x < 3), which a parent
        // node then pops as an operand.
        stack.push("(" + left + " " + op + " " + right + ")");
    }
}

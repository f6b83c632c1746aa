/*
 * Base visitor with a visit and endVisit pair for each expression node type. Every visit returns
 * true and every endVisit does nothing, so a subclass overrides only the node types it cares
 * about. The boolean from visit is the hook subclasses use to prune; EvalVisitor returns false to
 * skip the right side of a short-circuited logical expression. Work that needs a node's operands
 * already handled, such as stack evaluation, belongs in endVisit.
 */
package sketchy.ast.visitor;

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

public class Visitor {

    /**
     * EvalVisitor overrides this to decide short-circuiting from the left operand of a logical
     * expression.
     */
    public boolean visit(OpNode val) {
        return true;
    }

    public void endVisit(OpNode val) {
    }

    public boolean visit(BDoubleExp exp) {
        return true;
    }

    public void endVisit(BDoubleExp exp) {
    }

    public boolean visit(BIntExp exp) {
        return true;
    }

    public void endVisit(BIntExp exp) {
    }

    public boolean visit(BoolVal val) {
        return true;
    }

    public void endVisit(BoolVal val) {
    }

    public boolean visit(ImBoolVal val) {
        return true;
    }

    public void endVisit(ImBoolVal val) {
    }

    public boolean visit(DoubleVal val) {
        return true;
    }

    public void endVisit(DoubleVal val) {
    }

    public boolean visit(DoubleId id) {
        return true;
    }

    public void endVisit(DoubleId id) {
    }

    public boolean visit(IntId id) {
        return true;
    }

    public void endVisit(IntId id) {
    }

    public boolean visit(ImIntId id) {
        return true;
    }

    public void endVisit(ImIntId id) {
    }

    public boolean visit(IntVal v) {
        return true;
    }

    public void endVisit(IntVal v) {
    }

    public boolean visit(ImIntVal v) {
        return true;
    }

    public void endVisit(ImIntVal v) {
    }

    /**
     * Returning false here is how a subclass skips a whole logical subexpression.
     */
    public boolean visit(LogExp exp) {
        return true;
    }

    public void endVisit(LogExp exp) {
    }

    public boolean visit(RelExp exp) {
        return true;
    }

    public void endVisit(RelExp relExp) {
    }
}

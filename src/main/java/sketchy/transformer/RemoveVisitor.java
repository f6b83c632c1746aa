/*
 * Strips registration and unregistration call statements and the entry marker annotation from a
 * parsed AST. With a ModifierVisitor, returning null removes the visited node from its parent, so
 * the rest of the tree passes through unchanged.
 */
package sketchy.transformer;

import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MarkerAnnotationExpr;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.visitor.ModifierVisitor;
import com.github.javaparser.ast.visitor.Visitable;

import sketchy.Constants;

public class RemoveVisitor extends ModifierVisitor<Void> {

    @Override
    public Visitable visit(ExpressionStmt stmt, Void arg) {
        // The whole statement is dropped, not just the call expression.
        if (isReg(stmt) || isUnreg(stmt)) {
            return null;
        }
        return super.visit(stmt, arg);
    }

    @Override
    public Visitable visit(MarkerAnnotationExpr annotation, Void arg) {
        // Only marker annotations are matched, by simple name; annotations that carry arguments
        // are not affected.
        if (annotation.getNameAsString().equals(Constants.ENTRY_ANNOT)) {
            return null;
        }
        return super.visit(annotation, arg);
    }

    private boolean isReg(ExpressionStmt stmt) {
        Expression expr = stmt.getExpression();
        // Matches by method name alone, whatever the receiver or arguments.
        return expr.isMethodCallExpr()
                && expr.asMethodCallExpr().getNameAsString().equals(Constants.REG_METH);
    }

    private boolean isUnreg(ExpressionStmt stmt) {
        Expression expr = stmt.getExpression();
        return expr.isMethodCallExpr()
                && expr.asMethodCallExpr().getNameAsString().equals(Constants.UNREG_METH);
    }
}

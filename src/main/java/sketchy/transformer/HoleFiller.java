/*
 * Rewrites a parsed Java AST, replacing each eval hole call with an expression parsed from the
 * text cached for its hole id. Holes with no cached text are left as they are.
 */
package sketchy.transformer;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.visitor.ModifierVisitor;
import com.github.javaparser.ast.visitor.Visitable;

import sketchy.data.Data;
import sketchy.util.JPUtil;

public class HoleFiller extends ModifierVisitor<Void> {

    @Override
    public Visitable visit(MethodCallExpr expr, Void arg) {

        if (JPUtil.isEval(expr)) {
            // The parsed replacement is returned directly, so the old call's arguments are not
            // visited.
            return transformExpr(expr);
        }

        return super.visit(expr, arg);
    }

    private Visitable transformExpr(final MethodCallExpr exprToReplace) {
        int holeId = JPUtil.getHoleId(exprToReplace);
        // An uncached hole keeps the original call node unchanged.
        if (!Data.expCache.containsKey(holeId)) {
            return exprToReplace;
        }

        // The cached text must parse as a single Java expression, or parseExpression throws.
        return StaticJavaParser.parseExpression(Data.expCache.get(holeId));
    }
}

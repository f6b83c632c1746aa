/*
 * Records the hole id of each eval call it reaches as never reachable in Data; it does not descend
 * into that call's arguments.
 */
package sketchy.transformer;

import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.visitor.VoidVisitorAdapter;

import sketchy.data.Data;
import sketchy.util.JPUtil;

public class NeverReachableHoleMarker extends VoidVisitorAdapter<Void> {

    @Override
    public void visit(MethodCallExpr expr, Void arg) {

        if (JPUtil.isEval(expr)) {
            Data.addToNeverReachableHoles(JPUtil.getHoleId(expr));
        } else {
            super.visit(expr, arg);
        }
    }
}

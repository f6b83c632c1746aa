/*
 * Helpers for inspecting JavaParser syntax trees. They recognise hole calls, which are method
 * calls whose name equals Constants.EVAL_METH, read their integer ids, and find a class's main
 * method.
 */
package sketchy.util;

import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;

import java.util.Optional;

import sketchy.Constants;

public class JPUtil {

    public static int getHoleId(MethodCallExpr expr) {
        // Expects the first argument to be an integer literal; a call with no arguments, or with a
        // non-literal first argument, throws instead of returning.
        return expr.getArgument(0).asIntegerLiteralExpr().asNumber().intValue();
    }

    public static boolean isHole(Expression expr) {
        if (!expr.isMethodCallExpr())
            return false;
        return isEval(expr.asMethodCallExpr());
    }

    public static boolean isEval(MethodCallExpr expr) {
        return expr.getNameAsString().equals(Constants.EVAL_METH);
    }

    public static boolean isMainMethod(MethodDeclaration methodDeclaration) {
        // Compared as exact text, so only these two forms count; a main with another parameter
        // name such as argv is not recognised.
        var declaration = methodDeclaration.getDeclarationAsString();
        return declaration.equals("public static void main(String[] args)") ||
                declaration.equals("public static void main(String... args)");
    }

    public static Optional<MethodDeclaration> getMain(ClassOrInterfaceDeclaration clz) {
        // The search covers the class's whole subtree, so a main in a nested class can also be
        // returned.
        return clz.findFirst(MethodDeclaration.class, JPUtil::isMainMethod);
    }
}

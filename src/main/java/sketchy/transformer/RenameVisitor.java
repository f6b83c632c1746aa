/*
 * Renames a class in a parsed AST by swapping inClzName for outClzName. It covers type references,
 * method calls with the same name, constructor declarations and class literals. Each check
 * compares plain name strings, and each visit changes the node first and then continues into its
 * children.
 */
package sketchy.transformer;

import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.expr.ClassExpr;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.visitor.ModifierVisitor;
import com.github.javaparser.ast.visitor.Visitable;

import sketchy.log.Log;

public class RenameVisitor extends ModifierVisitor<Void> {

    private final String inClzName;

    private final String outClzName;


    public RenameVisitor(String inClzName, String outClzName) {
        this.inClzName = inClzName;
        this.outClzName = outClzName;
    }


    @Override
    public Visitable visit(ClassOrInterfaceType type, Void arg) {

        // getNameAsString is the simple name, so for a.b.Foo only the last part Foo is compared
        // and renamed.
        if (type.getNameAsString().equals(inClzName)) {
            type.setName(outClzName);
        }

        return super.visit(type, arg);
    }

    @Override
    public Visitable visit(MethodCallExpr call, Void arg) {

        // A method call whose name equals the class name is renamed too.
        if (call.getNameAsString().equals(inClzName)) {
            call.setName(outClzName);
        }

        return super.visit(call, arg);
    }

    @Override
    public Visitable visit(ConstructorDeclaration n, Void arg) {

        // Logs the name of each constructor it visits at debug level.
        Log.debug(n.getNameAsString());
        if (n.getNameAsString().equals(inClzName)) {
            n.setName(outClzName);
        }

        return super.visit(n, arg);
    }

    @Override
    public Visitable visit(ClassExpr n, Void arg) {
        Log.debug(n.getTypeAsString());
        // Compares the whole type text, so Foo.class becomes Bar.class but a qualified
        // pkg.Foo.class does not match.
        if (n.getTypeAsString().equals(inClzName)) {
            n.setType(outClzName);
        }

        return super.visit(n, arg);
    }
}

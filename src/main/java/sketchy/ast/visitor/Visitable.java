/*
 * Node side of double dispatch: accept hands the node to a Visitor.
 */
package sketchy.ast.visitor;

public interface Visitable {

    void accept(Visitor visitor);
}

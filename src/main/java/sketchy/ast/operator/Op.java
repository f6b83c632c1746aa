/*
 * Operator abstraction that exposes its text form through asStr.
 */
package sketchy.ast.operator;

public interface Op {

    String asStr();
}

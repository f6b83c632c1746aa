/*
 * Shared numeric base, parameterised by result type, e.g. Integer for IntExp.
 */
package sketchy.ast.exp;

public abstract class NumExp<T> extends Exp<T> {

}

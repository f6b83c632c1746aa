package sketchy.ast.exp;

/**
 * This class represents expressions that will be computed as an integer.
 */

public abstract class IntExp extends NumExp<Integer> {

}

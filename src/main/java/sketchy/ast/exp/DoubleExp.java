package sketchy.ast.exp;

/**
 * This class represents expressions that will be computed as a double.
 */

public abstract class DoubleExp extends NumExp<Double> {

}

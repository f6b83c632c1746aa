package sketchy.ast.exp;

/** This class represents a boolean expression in a condition sketch.
 *  It can represent ! ~ &lt; &lt;= &gt; &gt;= = == != => | |= and another boolean expression. */

public abstract class BoolExp extends Exp<Boolean> {

}

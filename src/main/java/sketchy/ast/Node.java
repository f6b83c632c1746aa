package sketchy.ast;

import sketchy.ast.visitor.Visitable;

/** This class represents a node in a condition sketch.
 *  It represents a boolean expression, a numeric expression
 *  and their combination with ! ~ + - * / &lt; &lt;= &gt; &gt;= = == != => and || */

public abstract class Node<T> implements Visitable {

}

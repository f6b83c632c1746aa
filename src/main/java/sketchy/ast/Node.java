package sketchy.ast;

import sketchy.ast.exp.iterator.ImItr;
import sketchy.ast.exp.iterator.Itr;
import sketchy.ast.visitor.Visitable;

/** This class represents a node in a condition sketch.
 *  It represents a boolean expression, a numeric expression
 *  and their combination with ! ~ + - * / &lt; &lt;= &gt; &gt;= = == != => and || */

public abstract class Node<T> implements Visitable {

    /**
     * Enumerates the node's choices; made on first use by getItr, as a subclass may need its own
     * fields for it.
     */
    protected Itr itr;

    public Itr getItr() {
        if (itr == null) {
            setItr();
        }
        return itr;
    }

    /**
     * A node with a single value by default.
     */
    protected void setItr() {
        itr = new ImItr();
    }

    /**
     * Moves to a random choice; a node with a single value does nothing.
     */
    public void stepRand() {
    }
}

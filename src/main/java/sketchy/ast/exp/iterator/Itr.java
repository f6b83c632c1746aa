/*
 * Contract for a resettable stepping iterator: advance with next, restart with reset, and query
 * hasNext and isReset.
 */
package sketchy.ast.exp.iterator;

public interface Itr {

    void next();

    void reset();

    boolean hasNext();

    boolean isReset();
}

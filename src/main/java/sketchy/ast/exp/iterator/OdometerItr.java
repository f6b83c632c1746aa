package sketchy.ast.exp.iterator;

import java.util.List;

/**
 * Enumerates every combination of its children's values, the first child turning fastest. The
 * list is read live, so a child added later joins at the value it holds.
 */
public class OdometerItr extends ExpItr {

    private final List<Itr> itrs;

    public OdometerItr(List<Itr> itrs) {
        this.itrs = itrs;
    }

    @Override
    public void next() {
        // The first step puts every child on its first value instead of advancing one.
        if (isReset()) {
            super.next();
            itrs.forEach(OdometerItr::restart);
            return;
        }
        for (int i = 0; i < itrs.size(); i++) {
            if (itrs.get(i).hasNext()) {
                itrs.get(i).next();
                // Carry: the first child with values left advances and all faster children
                // restart; children of 2 and 3 values give 6 combinations.
                itrs.subList(0, i).forEach(OdometerItr::restart);
                return;
            }
        }
    }

    @Override
    public boolean hasNext() {
        // A reset odometer still has its first combination ahead.
        return isReset() || itrs.stream().anyMatch(Itr::hasNext);
    }

    /**
     * Resets the iterator and moves it to its first value.
     */
    private static void restart(Itr itr) {
        itr.reset();
        itr.next();
    }
}

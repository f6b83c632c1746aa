/*
 * An ArrayList that skips duplicates, judged by equals, through add and addAll, and can pick a
 * uniformly random element.
 */
package sketchy.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

/**
 * A list that holds each element once; adding an element it holds changes nothing.
 */
public class UniqueList<T> extends ArrayList<T> {

    public UniqueList() {
    }

    public UniqueList(Collection<? extends T> elements) {
        addAll(elements);
    }

    @Override
    public boolean add(T element) {
        // contains is a linear scan, so each add costs time in proportion to the list's size.
        return !contains(element) && super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        boolean changed = false;
        for (T element : elements) {
            changed |= add(element);
        }
        return changed;
    }

    public T pick(Random random) {
        // Throws on an empty list, because nextInt rejects a bound that is not positive.
        return get(random.nextInt(size()));
    }
}

package sketchy.ast.exp.iterator;

import java.util.Iterator;
import java.util.List;

/**
 * Walks a list of literals; a subclass takes each one from iterator in its next.
 */
public class LitItr<T> extends ExpItr {

    private final List<T> lits;

    protected Iterator<T> iterator;

    public LitItr(List<T> lits) {
        this.lits = lits;
        reset();
    }

    @Override
    public void reset() {
        super.reset();
        // A fresh iterator starts the walk again at the first literal; an empty list has no values
        // at all.
        iterator = lits.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}

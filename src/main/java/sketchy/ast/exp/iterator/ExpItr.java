package sketchy.ast.exp.iterator;

/**
 * Keeps the reset state: an iterator starts reset, next leaves that state and reset returns to it.
 */
public abstract class ExpItr implements Itr {

    /**
     * True until the first next; OdometerItr uses it to start all its children.
     */
    private boolean reset = true;

    @Override
    public void next() {
        reset = false;
    }

    @Override
    public void reset() {
        reset = true;
    }

    @Override
    public boolean isReset() {
        return reset;
    }
}

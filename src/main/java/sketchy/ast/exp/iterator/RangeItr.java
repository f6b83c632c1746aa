/*
 * Steps an int counter through the inclusive range min to max; reset puts it one below min, so the
 * first next lands on min.
 */
package sketchy.ast.exp.iterator;

public abstract class RangeItr extends ExpItr {

    private final int min;

    private final int max;

    /**
     * Held as a long so that min - 1 cannot overflow when min is Integer.MIN_VALUE.
     */
    private long current;

    public RangeItr(final int min, final int max) {
        // Equal bounds are allowed and give a one-value range.
        if (min > max) {
            throw new RuntimeException("max must be greater than min!");
        }

        this.min = min;
        this.max = max;
        reset();
    }

    @Override
    public void next() {
        super.next();
        current++;
    }

    @Override
    public boolean hasNext() {
        // With min 2 and max 4, reset sets current to 1, and hasNext stays true until next has
        // produced 4.
        return current < max;
    }

    @Override
    public void reset() {
        super.reset();
        current = (long) min - 1;
    }

    public int getCurrent() {
        if (isReset()) {
            throw new RuntimeException("current is unavailable when reset.");
        }
        return (int) current;
    }
}

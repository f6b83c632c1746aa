/*
 * Iterator whose hasNext answer is simply whether it is currently in the reset state.
 */
package sketchy.ast.exp.iterator;

public class ImItr extends ExpItr {

    @Override
    public boolean hasNext() {
        return isReset();
    }
}

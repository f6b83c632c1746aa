/*
 * The driver must fill holes 0 and 1 so that all three asserts in check pass.
 */
import static sketchy.Sketch.*;
import sketchy.annotation.Entry;

public class SignSketch {
    static int sign(int x) {
        reg("x", x);
        int s = 0;
        if (eval(0)) s = 1;
        // This runs after hole 0, so when both holes hold, s ends as -1.
        if (eval(1)) s = -1;
        unreg("x");
        return s;
    }

    @Entry
    static void check() {
        assert sign(7) == 1;
        assert sign(-4) == -1;
        assert sign(0) == 0;
    }
}

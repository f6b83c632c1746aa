package sketchy;

import sketchy.ast.visitor.EvalVisitor;
import sketchy.data.Data;
import sketchy.driver.Driver;

/**
 * The API that a sketch calls: its holes and the variables that their conditions may read.
 */
public class Sketch {

    /**
     * A hole: evaluates the expression that the driver holds for it; true when it is non-zero.
     */
    public static boolean eval(int holeId) {
        // Holes read the expression the driver built for them, so outside a run of the driver
        // there is none.
        if (!Driver.isDriven) {
            throw new RuntimeException("A hole can only be evaluated in a run of the driver!");
        }
        EvalVisitor visitor = new EvalVisitor();
        Driver.getHole(holeId).accept(visitor);
        // The visitor's result is a number; a condition that holds gives 1.
        return visitor.getResult() != 0;
    }

    /**
     * Registers a variable under id, the Java text that a condition prints for it.
     */
    public static void reg(String id, int val) {
        Data.varPool.put(id, val);
    }

    public static void unreg(String id) {
        Data.varPool.remove(id);
    }
}

package sketchy.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import sketchy.ast.exp.BoolExp;

/**
 * State shared by the driver, the sketch API, the expression nodes and the transformers.
 */
public class Data {

    /**
     * The variables that the sketch registered; the driver gives each try a fresh pool.
     */
    public static VarPool varPool = new VarPool();

    /**
     * Hole id to the Java text of the expression found for it.
     */
    public static final Map<Integer, String> expCache = new HashMap<>();

    /**
     * The holes' expressions by hole id, in the order they were first reached.
     */
    public static final Map<Integer, BoolExp> holes = new LinkedHashMap<>();

    /**
     * Sorted, so never-reached holes are reported in hole id order.
     */
    public static final Set<Integer> neverReachableHoles = new TreeSet<>();

    public static void addToNeverReachableHoles(int holeId) {
        // Adding an id twice keeps it once.
        neverReachableHoles.add(holeId);
    }
}

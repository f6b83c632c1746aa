/*
 * Maps variable names to int values and keeps the same ids in a UniqueList so one can be picked at
 * random. put, putAll and remove update the map and the list together so they stay in step. get
 * and remove reject ids that are absent.
 */
package sketchy.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import sketchy.util.UniqueList;

public class VarPool {

    private final Map<String, Integer> valuesById;

    private final UniqueList<String> ids;

    public VarPool() {
        valuesById = new HashMap<>();
        ids = new UniqueList<>();
    }

    /**
     * An existing id has its value overwritten in the map.
     */
    public void put(String id, int val) {
        valuesById.put(id, val);
        ids.add(id);
    }

    public void putAll(VarPool varPool) {
        // For ids present in both pools, the argument's values replace this pool's values.
        valuesById.putAll(varPool.valuesById);
        ids.addAll(varPool.ids);
    }

    public int get(String id) {
        // Checks containsKey so that a missing id raises a named error instead of failing when the
        // null is unboxed.
        if (!valuesById.containsKey(id)) {
            throw new RuntimeException("Variable NOT found in the variable pool: " + id + "!");
        }
        return valuesById.get(id);
    }

    /**
     * The random choice is made by the id list, not the map.
     */
    public String pick(Random random) {
        return ids.pick(random);
    }

    public void remove(String id) {
        if (!valuesById.containsKey(id)) {
            throw new RuntimeException("Variable NOT found in the variable pool: " + id + "!");
        }

        valuesById.remove(id);
        ids.remove(id);
    }

    /**
     * Returns the live list; changes to it bypass the value map.
     */
    public UniqueList<String> idList() {
        return ids;
    }

    @Override
    public String toString() {
        return "VarPool{" +
                "valuesById=" + valuesById +
                ", ids=" + ids +
                '}';
    }
}

/*
 * Returns a uniform random int from min to max, both inclusive.
 */
package sketchy.util;

import java.util.Random;

public class RandUtil {
    public static int nextInt(Random rand, int min, int max) {
        if (min > max)
            throw new RuntimeException("min must not be greater than max!");
        // Computed in long so the range cannot overflow; for example, min = Integer.MIN_VALUE and
        // max = 0 gives 2^31 + 1, which is rejected below.
        long range = (long) max - min + 1;
        if (range <= Integer.MAX_VALUE)
            return min + rand.nextInt((int) range);
        throw new RuntimeException("range must not be greater than Integer.MAX_VALUE!");
    }
}

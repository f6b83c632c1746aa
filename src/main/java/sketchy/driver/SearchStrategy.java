/*
 * Names three search strategies: systematic, random and smart.
 */
package sketchy.driver;

public enum SearchStrategy {

    SYSTEMATIC,
    RANDOM,
    SMART
}

/*
 * Completes a sketch: it compiles the input in memory, finds a static @Entry method and invokes it
 * repeatedly, counting a try that returns as success and one that throws as failure, then writes
 * the completed source. Each hole's expression is built by getHole the first time Sketch.eval
 * reaches that hole, and its iterator is added to holeItrs, which holesItr reads live. After each
 * failed try, random search re-draws every known hole, while systematic search steps holesItr one
 * combination per try. The state lives in static fields shared with Sketch and Data, so main
 * clears the hole tables first.
 */
package sketchy.driver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;

import sketchy.Constants;
import sketchy.annotation.Entry;
import sketchy.ast.exp.BoolExp;
import sketchy.ast.exp.IntId;
import sketchy.ast.exp.IntVal;
import sketchy.ast.exp.OpNode;
import sketchy.ast.exp.RelExp;
import sketchy.ast.exp.iterator.Itr;
import sketchy.ast.exp.iterator.OdometerItr;
import sketchy.ast.operator.RelOp;
import sketchy.ast.visitor.PrintVisitor;
import sketchy.compiler.InMemoryCompiler;
import sketchy.data.Data;
import sketchy.data.VarPool;
import sketchy.log.Log;
import sketchy.transformer.HoleFiller;
import sketchy.transformer.NeverReachableHoleMarker;
import sketchy.transformer.RemoveVisitor;
import sketchy.transformer.RenameVisitor;

/**
 * Fills the holes of a sketch: runs its entry again and again while it searches a condition for
 * each hole, then writes the completed program.
 */
public class Driver {

    private static final String USAGE =
            "Usage: java -jar sketchy.jar <sketch.java> <output.java> [SYSTEMATIC|RANDOM|SMART]";

    /**
     * How many tries a random search makes before it fails.
     */
    private static final int MAX_RANDOM_TRIES = 10000;

    /**
     * The source of every random choice that BoolVal, IntVal and OpNode make.
     */
    public static Random rand = new Random();

    /**
     * True while the driver runs the sketch; a hole may only be evaluated then.
     */
    public static boolean isDriven = false;

    /**
     * The iterators of the holes, in the order they were first reached.
     */
    private static final List<Itr> holeItrs = new ArrayList<>();

    /**
     * Steps all holes together, with the first hole reached turning fastest; a hole that getHole
     * adds later joins it mid-search.
     */
    private static final OdometerItr holesItr = new OdometerItr(holeItrs);

    /**
     * RANDOM or SYSTEMATIC, the phase the search is in.
     */
    private static SearchStrategy phase;

    /**
     * What the last failed try threw.
     */
    private static Throwable lastFailure;

    public static void main(String[] args) throws Exception {
        SearchStrategy strategy;
        try {
            if (args.length < 2 || args.length > 3) {
                throw new IllegalArgumentException();
            }
            // valueOf throws IllegalArgumentException on an unknown name, which lands in the same
            // catch and prints the usage; with two arguments the search is systematic.
            strategy = args.length == 3
                    ? SearchStrategy.valueOf(args[2]) : SearchStrategy.SYSTEMATIC;
        } catch (IllegalArgumentException e) {
            System.out.println(USAGE);
            return;
        }
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        String inName = baseName(in);
        String outName = baseName(out);

        Data.holes.clear();
        Data.expCache.clear();
        Data.neverReachableHoles.clear();
        holeItrs.clear();
        holesItr.reset();

        // The source is parsed for the rewriting at the end and compiled separately so that the
        // entry runs with assertions enabled.
        CompilationUnit cu = StaticJavaParser.parse(in);
        Class<?> clz = InMemoryCompiler.compile(inName, Files.readString(in));
        Method entry = Arrays.stream(clz.getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(Entry.class)
                        && Modifier.isStatic(m.getModifiers()))
                .findFirst()
                .orElseThrow(() -> new RuntimeException(
                        "No static @Entry method in " + inName + "!"));
        entry.setAccessible(true);

        boolean found;
        // Sketch.eval refuses to run outside this window; the finally closes it even when a search
        // throws.
        isDriven = true;
        try {
            // SMART tries random search and then falls back to systematic search; RANDOM stops
            // after random search; SYSTEMATIC skips it.
            found = strategy != SearchStrategy.SYSTEMATIC && searchRandom(entry);
            if (!found && strategy != SearchStrategy.RANDOM) {
                found = searchSystematic(entry);
            }
        } finally {
            isDriven = false;
        }
        if (!found) {
            System.out.println("No expressions were found! The last try threw: " + lastFailure);
            return;
        }

        // Holes print in first-reached order because Data.holes is a LinkedHashMap; each text goes
        // into expCache before the transformers below run.
        for (Map.Entry<Integer, BoolExp> hole : Data.holes.entrySet()) {
            PrintVisitor printer = new PrintVisitor();
            hole.getValue().accept(printer);
            Data.expCache.put(hole.getKey(), printer.getResult());
            System.out.println("Hole " + hole.getKey() + ": " + printer.getResult());
        }

        cu.accept(new HoleFiller(), null);
        cu.accept(new RemoveVisitor(), null);
        cu.getClassByName(inName).ifPresent(c -> c.setName(outName));
        cu.accept(new RenameVisitor(inName, outName), null);
        cu.getImports().removeIf(i -> i.getNameAsString().equals(Constants.SKETCHY_API_PKG)
                || i.getNameAsString().startsWith(Constants.SKETCHY_API_PKG + "."));
        cu.accept(new NeverReachableHoleMarker(), null);
        for (int holeId : Data.neverReachableHoles) {
            System.out.println("Hole " + holeId + " is never reached.");
        }
        Files.writeString(out, cu.toString());
    }

    /**
     * The expression of a hole, made when the hole is first reached: a comparison of a variable
     * registered at that moment with a constant.
     */
    public static BoolExp getHole(int holeId) {
        BoolExp hole = Data.holes.get(holeId);
        if (hole == null) {
            // The variable may be any id registered at first reach, the operator any of the six
            // comparisons, and the constant any int in [-10, 10], so each variable gives 6 * 21 =
            // 126 candidates.
            hole = new RelExp(new IntId(Data.varPool.idList()),
                    new OpNode<>(Arrays.asList(RelOp.values())), new IntVal(-10, 10));
            // Moves the new hole to its first candidate; without this step its operator would
            // still be null when Sketch.eval evaluates it.
            hole.getItr().next();
            if (phase == SearchStrategy.RANDOM) {
                hole.stepRand();
            }
            Data.holes.put(holeId, hole);
            holeItrs.add(hole.getItr());
        }
        return hole;
    }

    private static boolean searchRandom(Method entry) throws IllegalAccessException {
        phase = SearchStrategy.RANDOM;
        // After each failure, every known hole jumps to a random candidate, including holes first
        // reached during that try.
        for (int i = 0; i < MAX_RANDOM_TRIES; i++) {
            if (tryOnce(entry)) {
                return true;
            }
            Data.holes.values().forEach(BoolExp::stepRand);
        }
        return false;
    }

    private static boolean searchSystematic(Method entry) throws IllegalAccessException {
        phase = SearchStrategy.SYSTEMATIC;
        // Moves every hole reached so far to its first candidate.
        holesItr.reset();
        holesItr.next();
        // Each failed try advances one combination, and the search gives up when no hole has a
        // candidate left, which for SignSketch's two holes means at most 126 * 126 = 15876 tries.
        while (!tryOnce(entry)) {
            if (!holesItr.hasNext()) {
                return false;
            }
            holesItr.next();
        }
        return true;
    }

    /**
     * Runs the entry once on a fresh variable pool; true when it returns.
     */
    private static boolean tryOnce(Method entry) throws IllegalAccessException {
        // A fresh pool stops variables that a try registered before throwing, and so never
        // unregistered, from leaking into the next try.
        Data.varPool = new VarPool();
        try {
            entry.invoke(null);
            return true;
        } catch (InvocationTargetException e) {
            lastFailure = e.getCause();
            Log.debug("Try failed: " + lastFailure);
            return false;
        }
    }

    private static String baseName(Path file) {
        String name = file.getFileName().toString();
        return name.endsWith(".java") ? name.substring(0, name.length() - 5) : name;
    }
}

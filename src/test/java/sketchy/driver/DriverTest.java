/*
 * Tests the driver end to end by capturing what it prints while it fills holes in sketch files,
 * then checks the printed reports, the file it writes, and that the written program compiles and
 * runs. It also checks the hole-filling and removal visitors on a parsed tree, and the in-memory
 * compiler. run swaps System.out for a buffer, and runSketch builds on it by writing a class A
 * into the temp directory with B.java as the output path.
 */
package sketchy.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;

import sketchy.Sketch;
import sketchy.compiler.InMemoryCompiler;
import sketchy.data.Data;
import sketchy.transformer.HoleFiller;
import sketchy.transformer.RemoveVisitor;

class DriverTest {

    @TempDir
    Path dir;

    /**
     * Runs the driver and gives what it printed.
     */
    private static String run(String... args) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Driver.main(args);
        } finally {
            // Restored in finally so an exception from main does not leave later tests printing
            // into this buffer.
            System.setOut(stdout);
        }
        return printed.toString();
    }

    /**
     * Writes a sketch class A whose entry check() has the given body, runs the driver on it.
     */
    private String runSketch(String body) throws Exception {
        Path sketch = dir.resolve("A.java");
        Files.writeString(sketch, "import static sketchy.Sketch.*;\n"
                + "import sketchy.annotation.Entry;\npublic class A {\n" + body + "\n}\n");
        // B.java is the output path; its existence is checked later to tell whether the driver
        // wrote a result.
        return run(sketch.toString(), dir.resolve("B.java").toString());
    }

    @ParameterizedTest
    @EnumSource(SearchStrategy.class)
    void fillsTheExampleSketch(SearchStrategy strategy) throws Exception {
        Path out = dir.resolve("Sign.java");
        // Runs once per search strategy, passed by constant name as the third argument.
        String printed = run("examples/SignSketch.java", out.toString(), strategy.name());
        assertTrue(printed.contains("Hole 0: (x ") && printed.contains("Hole 1: (x "), printed);

        String program = Files.readString(out);
        // The filled program must keep no trace of the sketch API, the entry annotation or the
        // sketch class name.
        for (String gone : new String[] {"eval", "reg(", "@Entry", "sketchy", "SignSketch"}) {
            assertFalse(program.contains(gone), program);
        }
        Method check = InMemoryCompiler.compile("Sign", program).getDeclaredMethod("check");
        check.setAccessible(true);
        // Invoking with a null receiver requires check to be static in the written program.
        check.invoke(null);
    }

    @Test
    void reportsWhatCannotBeFilled() throws Exception {
        // With x registered as 1, eval(0) must be both true and false, so no expression fits and
        // no output file is written.
        String printed = runSketch("@Entry static void check() { reg(\"x\", 1); assert eval(0); "
                + "assert !eval(0); }");
        assertTrue(printed.contains("No expressions were found"), printed);
        assertTrue(printed.contains("AssertionError"), printed);
        assertFalse(Files.exists(dir.resolve("B.java")));

        // Without any reg call there is nothing for the holes to be built from.
        printed = runSketch("@Entry static void check() { assert eval(0); }");
        assertTrue(printed.contains("No identifiers that can be used!"), printed);

        // Hole 1 sits in a method the entry never calls; the output is still written and keeps
        // eval(1) as it stood.
        printed = runSketch("@Entry static void check() { reg(\"x\", 1); assert eval(0); }\n"
                + "static void never() { if (eval(1)) {} }");
        assertTrue(printed.contains("Hole 1 is never reached."), printed);
        assertTrue(Files.readString(dir.resolve("B.java")).contains("eval(1)"));

        // A class without @Entry makes the driver throw, with a message ending in the class name.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> runSketch("static void check() {}"));
        assertTrue(e.getMessage().endsWith(" A!"), e.getMessage());

        assertTrue(run("A.java", "B.java", "FAST").startsWith("Usage"));
        // eval outside a driver run throws.
        assertThrows(RuntimeException.class, () -> Sketch.eval(0));
    }

    @Test
    void transformersLeaveWhatTheRunDidNotTouch() {
        // Clearing the cache leaves no stored fill for hole 3, so HoleFiller keeps eval(3) while
        // RemoveVisitor still drops the reg call made through o.
        Data.expCache.clear();
        CompilationUnit cu = StaticJavaParser.parse(
                "class A { void f() { if (eval(3)) {} o.reg(\"y\", 1); } }");
        cu.accept(new HoleFiller(), null);
        cu.accept(new RemoveVisitor(), null);
        assertTrue(cu.toString().contains("eval(3)"));
        assertFalse(cu.toString().contains("reg"));
    }

    @Test
    void compilesInMemory() throws Exception {
        Class<?> outer = InMemoryCompiler.compile("Outer", "public class Outer { static class In {"
                + " int v() { return 4; } } public static int get() { return new In().v(); } }");
        assertEquals(4, outer.getMethod("get").invoke(null));
        // Unbalanced source fails to compile and surfaces as a RuntimeException.
        assertThrows(RuntimeException.class, () -> InMemoryCompiler.compile("Bad", "class Bad {"));
    }
}

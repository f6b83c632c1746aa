package sketchy.compiler;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.JavaFileObject.Kind;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/**
 * Compiles a class from source in memory, on the classpath of the running program, and loads it
 * with assertions enabled.
 */
public class InMemoryCompiler {

    /**
     * Compiles the source of the class named className and loads that class; javac's errors go to
     * standard error.
     */
    public static Class<?> compile(String className, String source)
            throws IOException, ClassNotFoundException {
        // Null on a runtime that has no javac.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        ClassFileManager fileManager =
                new ClassFileManager(javac.getStandardFileManager(null, null, null));
        // The URI path carries the class name with a .java ending, matching the file name that
        // javac expects for a public class.
        JavaFileObject sourceFile = new SimpleJavaFileObject(
                URI.create("string:///" + className.replace('.', '/') + Kind.SOURCE.extension),
                Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        // The sketch's imports of the sketch API resolve against the running program's classpath.
        List<String> options = List.of("-classpath", System.getProperty("java.class.path"));
        if (!javac.getTask(null, fileManager, null, options, null, List.of(sourceFile)).call()) {
            throw new RuntimeException("Compilation of " + className + " failed!");
        }
        // The map is taken before close, which swaps in a fresh one.
        Map<String, byte[]> bytesByClass = fileManager.getBytes();
        fileManager.close();

        // The program's loader is the parent, so the class shares Driver and Data with the driver.
        ClassLoader loader = new InMemoryClassLoader(className, bytesByClass,
                InMemoryCompiler.class.getClassLoader());
        // Set before the class is loaded, so the asserts in the sketch run and a wrong fill throws
        // AssertionError.
        loader.setDefaultAssertionStatus(true);
        return loader.loadClass(className);
    }
}

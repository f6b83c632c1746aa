/*
 * Wraps the standard file manager so the compiler's class output goes to in-memory objects instead
 * of disk. Each CLASS output gets a JavaClassObject that receives the shared name-to-bytes map,
 * and getBytes exposes that map for use with InMemoryClassLoader. Output of every other kind goes
 * to the wrapped manager unchanged.
 */
package sketchy.compiler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;

public class ClassFileManager extends ForwardingJavaFileManager<StandardJavaFileManager> {

    /**
     * Shared with each JavaClassObject created below; getBytes returns this map itself, not a
     * copy.
     */
    private Map<String, byte[]> bytesByClass;

    public ClassFileManager(StandardJavaFileManager standardManager) {
        super(standardManager);
        bytesByClass = new HashMap<>();
    }

    @Override
    public void close() throws IOException {
        super.close();
        // A fresh map is swapped in, so a map taken earlier from getBytes keeps its contents while
        // later calls see an empty one.
        bytesByClass = new HashMap<>();
    }

    public Map<String, byte[]> getBytes() {
        return bytesByClass;
    }

    @Override
    public JavaFileObject getJavaFileForOutput(
            JavaFileManager.Location location,
            String className,
            JavaFileObject.Kind kind,
            FileObject sibling
    ) throws IOException {

        // Only class files are redirected; any other kind falls through to the standard manager.
        if (kind == JavaFileObject.Kind.CLASS) {
            return new JavaClassObject(className, bytesByClass);
        } else {
            return super.getJavaFileForOutput(location, className, kind, sibling);
        }
    }
}

package sketchy.compiler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;

import javax.tools.SimpleJavaFileObject;

/**
 * A compiled class held in memory; its bytes are stored in the shared map under the class name
 * when the compiler closes the stream.
 */
class JavaClassObject extends SimpleJavaFileObject {

    private final String className;

    private final Map<String, byte[]> bytesByClass;

    JavaClassObject(String className, Map<String, byte[]> bytesByClass) {
        super(URI.create("bytes:///" + className.replace('.', '/') + Kind.CLASS.extension),
                Kind.CLASS);
        this.className = className;
        this.bytesByClass = bytesByClass;
    }

    /**
     * javac writes the class file through this stream.
     */
    @Override
    public OutputStream openOutputStream() {
        return new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                super.close();
                // Stored only on close, when all bytes are written; a second class file of the
                // same name replaces the first.
                bytesByClass.put(className, toByteArray());
            }
        };
    }
}

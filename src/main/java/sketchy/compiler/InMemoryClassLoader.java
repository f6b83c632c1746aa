/*
 * Class loader that defines one named class and its nested classes from a map of compiled bytes.
 * Every other name is delegated to the normal parent-first lookup.
 */
package sketchy.compiler;

import java.util.Map;

class InMemoryClassLoader extends ClassLoader {

    private final String classname;

    private final Map<String, byte[]> bytesByClass;

    public InMemoryClassLoader(String classname,
            Map<String, byte[]> bytesByClass, ClassLoader parent) {
        super(parent);
        this.bytesByClass = bytesByClass;
        this.classname = classname;
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        // With classname Foo, this matches Foo and Foo$1 but not FooBar.
        if (name.equals(classname) || name.startsWith(classname + "$")){
            byte[] bytes = bytesByClass.get(name);
            if (bytes != null) {
                return super.defineClass(name, bytes, 0, bytes.length);
            } else {
                // A matched name with no bytes raises a RuntimeException rather than
                // ClassNotFoundException, so it does not fall back to the parent.
                throw new RuntimeException("Bytes of class " + name + " NOT found!");
            }
        } else {
            return super.loadClass(name);
        }
    }
}

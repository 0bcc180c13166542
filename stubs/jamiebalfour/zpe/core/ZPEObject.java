package jamiebalfour.zpe.core;

import jamiebalfour.zpe.interfaces.ZPEObjectNativeMethod;
import jamiebalfour.zpe.interfaces.ZPEPropertyWrapper;

import java.util.HashMap;

// Stands in for the script host's script object.
public class ZPEObject implements ZPEPropertyWrapper {

    private final HashMap<String, ZPEObjectNativeMethod> methods = new HashMap<>();

    public ZPEObject(ZPERuntimeEnvironment z, ZPEPropertyWrapper parent, String name) {
    }

    public void addNativeMethod(String name, ZPEObjectNativeMethod method) {
        methods.put(name, method);
    }

    // Runs the named method as a script call does.
    public Object runNativeMethod(String name) {
        return methods.get(name).MainMethod(new HashMap<>(), this);
    }
}

package jamiebalfour.zpe.interfaces;

import jamiebalfour.zpe.core.ZPEObject;

import java.util.HashMap;

// Stands in for the script host's native method.
public interface ZPEObjectNativeMethod {

    Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent);

    String[] getParameterNames();

    int getRequiredPermissionLevel();

    String getName();
}

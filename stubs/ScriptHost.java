import jamiebalfour.zpe.core.ZPEObject;
import jamiebalfour.zpe.core.ZPERuntimeEnvironment;

import java.util.List;

// Stands in for the script host: see README.
public class ScriptHost {

    public static void main(String[] args) {
        ZPESerialPlugin plugin = new ZPESerialPlugin(new ZPERuntimeEnvironment(), null, "ZPESerialPlugin");
        List<?> ports = (List<?>) plugin.runNativeMethod("list_serial_ports");
        for (int i = 0; i < ports.size(); i++) {
            System.out.println(i + ": " + ((ZPEObject) ports.get(i)).runNativeMethod("get_name"));
        }
        for (int i = 1; i < args.length; i++) {
            ZPEObject port = (ZPEObject) ports.get(Integer.parseInt(args[0]));
            System.out.println(args[i] + " -> " + port.runNativeMethod(args[i]));
        }
    }
}

/*
 * Exposes the machine's serial ports to scripts. The constructor registers the native method
 * list_serial_ports. Its command asks jSerialComm for the current ports and wraps each one in a
 * new ZPESerialPort that shares this plug-in's runtime environment.
 */
import com.fazecast.jSerialComm.SerialPort;

import jamiebalfour.zpe.core.ZPEObject;
import jamiebalfour.zpe.core.ZPERuntimeEnvironment;
import jamiebalfour.zpe.interfaces.ZPEObjectNativeMethod;
import jamiebalfour.zpe.interfaces.ZPEPropertyWrapper;

import java.util.ArrayList;
import java.util.HashMap;

// The plug-in's start: the object the host creates.
public class ZPESerialPlugin extends ZPEObject {

    /**
     * Kept so that the inner command can hand the same environment to each port wrapper it
     * creates.
     */
    ZPERuntimeEnvironment z;

    public ZPESerialPlugin(ZPERuntimeEnvironment z, ZPEPropertyWrapper parent, String name) {
        super(z, parent, name);
        this.z = z;

        addNativeMethod("list_serial_ports", new list_serial_ports_Command());
    }

    public class list_serial_ports_Command implements ZPEObjectNativeMethod {

        @Override
        public Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent) {
            ArrayList<ZPESerialPort> ports = new ArrayList<>();
            // Each call builds new wrappers, so two listings give separate objects for the same
            // device. No ports gives an empty list.
            for (SerialPort p : SerialPort.getCommPorts()) {
                ZPESerialPort port = new ZPESerialPort(z, parent, "ZPESerialPort");
                port.port = p;
                ports.add(port);
            }
            return ports;
        }

        @Override
        public String[] getParameterNames() {
            // Scripts pass no arguments, so MainMethod ignores its parameters.
            String[] args = {};
            return args;
        }

        @Override
        public int getRequiredPermissionLevel() {
            return 3;
        }

        @Override
        public String getName() {
            return "list_serial_ports";
        }

    }

}

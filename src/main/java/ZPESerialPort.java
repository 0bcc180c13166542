/*
 * Exposes a jSerialComm serial port to ZPE scripts as an object with four native methods:
 * get_name, is_open, open and write. The constructor registers one inner command object per method
 * name, and every command works on the shared port field of the enclosing instance. None of them
 * takes parameters, and all require permission level 3. A script opens the port, may check
 * is_open, then calls write, which closes the port again, so open must be called before each
 * further write.
 */
import com.fazecast.jSerialComm.SerialPort;

import jamiebalfour.zpe.core.ZPEObject;
import jamiebalfour.zpe.core.ZPERuntimeEnvironment;
import jamiebalfour.zpe.interfaces.ZPEObjectNativeMethod;
import jamiebalfour.zpe.interfaces.ZPEPropertyWrapper;

import java.util.HashMap;

public class ZPESerialPort extends ZPEObject {

    private static final long serialVersionUID = -2658403322308184479L;

    /**
     * Starts as null and is used unchecked by every command, so it must hold a port before any
     * script method runs.
     */
    SerialPort port = null;

    public ZPESerialPort(ZPERuntimeEnvironment z, ZPEPropertyWrapper parent, String name) {
        super(z, parent, name);

        // Each registration name matches that command's getName, so the name a script calls and
        // the name a command reports agree.
        addNativeMethod("get_name", new get_name_Command());
        addNativeMethod("is_open", new is_open_Command());
        addNativeMethod("open", new open_Command());
        addNativeMethod("write", new write_Command());
    }

    public class write_Command implements ZPEObjectNativeMethod {

        @Override
        public Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent) {
            // Sends a single zero byte, then closes the port
            // Baud rate and timeouts are reapplied on every write, so any settings made elsewhere
            // are overwritten before the byte goes out.
            port.setBaudRate(19200);
            port.setComPortTimeouts(SerialPort.TIMEOUT_SCANNER, 0, 0);

            // The length argument of 1 sends exactly the single element of the array.
            port.writeBytes(new byte[]{0}, 1);
            // After this, is_open reports false until open succeeds again.
            port.closePort();
            return null;
        }

        @Override
        public String[] getParameterNames() {
            // An empty array tells the runtime that this command accepts no arguments.
            String[] args = {};
            return args;
        }

        @Override
        public int getRequiredPermissionLevel() {
            // Every command on this object demands this same level.
            return 3;
        }

        @Override
        public String getName() {
            return "write";
        }

    }

    public class open_Command implements ZPEObjectNativeMethod {

        @Override
        public Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent) {
            // Returns the library's boolean success flag, so a script can detect a port that
            // failed to open.
            return port.openPort();
        }

        @Override
        public String[] getParameterNames() {
            String[] args = {};
            return args;
        }

        @Override
        public int getRequiredPermissionLevel() {
            return 3;
        }

        @Override
        public String getName() {
            return "open";
        }

    }

    public class is_open_Command implements ZPEObjectNativeMethod {

        @Override
        public Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent) {
            return port.isOpen();
        }

        @Override
        public String[] getParameterNames() {
            String[] args = {};
            return args;
        }

        @Override
        public int getRequiredPermissionLevel() {
            return 3;
        }

        @Override
        public String getName() {
            return "is_open";
        }

    }

    public class get_name_Command implements ZPEObjectNativeMethod {

        @Override
        public Object MainMethod(HashMap<String, Object> parameters, ZPEObject parent) {
            // Gives the library's descriptive name for the port rather than its system port name.
            return port.getDescriptivePortName();
        }

        @Override
        public String[] getParameterNames() {
            String[] args = {};
            return args;
        }

        @Override
        public int getRequiredPermissionLevel() {
            return 3;
        }

        @Override
        public String getName() {
            return "get_name";
        }
    }

}

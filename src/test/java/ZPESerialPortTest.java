/*
 * Tests the plug-in against a virtual port. Before each test, socat creates a pseudo-terminal
 * linked at /dev/ttyUSB90 and copies everything written to it into target/capture. After each
 * test, socat is stopped. listed() finds that port in a fresh listing by matching its path.
 */
import jamiebalfour.zpe.core.ZPERuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;

// Runs the jobs on a virtual port that socat makes.
public class ZPESerialPortTest {

    File link = new File("/dev/ttyUSB90");
    File capture = new File("target/capture");
    Process socat;

    @Before
    public void startSocat() throws Exception {
        // Removes the previous run's capture so that the wait below and the final byte check only
        // see this run's output.
        capture.delete();
        socat = new ProcessBuilder("socat", "-u", "pty,raw,echo=0,link=" + link, "CREATE:" + capture).start();
        // Polls every 50 ms until socat has made both the link and the capture file.
        while (!link.exists() || !capture.exists()) {
            Thread.sleep(50);
        }
    }

    @After
    public void stopSocat() throws Exception {
        socat.destroy();
        socat.waitFor();
    }

    ZPESerialPort listed() {
        ZPESerialPlugin plugin = new ZPESerialPlugin(new ZPERuntimeEnvironment(), null, "ZPESerialPlugin");
        for (Object port : (List<?>) plugin.runNativeMethod("list_serial_ports")) {
            if (((ZPESerialPort) port).port.getSystemPortPath().equals(link.getPath())) {
                return (ZPESerialPort) port;
            }
        }
        // Fails the test if the virtual port is missing from the listing.
        throw new AssertionError("not listed");
    }

    @Test
    public void listsAndOpensThePort() {
        ZPESerialPort port = listed();
        assertEquals("PTY Device", port.runNativeMethod("get_name"));
        assertEquals(false, port.runNativeMethod("is_open"));
        assertEquals(true, port.runNativeMethod("open"));
        assertEquals(true, port.runNativeMethod("is_open"));
        // A second wrapper for the same path, listed separately, cannot open the port while the
        // first one holds it.
        assertEquals(false, listed().runNativeMethod("open"));
        // Frees it for the next test
        port.port.closePort();
    }

    @Test
    public void writeSendsOneZeroByteAndCloses() throws Exception {
        ZPESerialPort port = listed();
        // Retries up to 20 times, 100 ms apart, until socat has captured something. Each round
        // must open the port, write, and leave it closed.
        for (int i = 0; i < 20 && capture.length() == 0; i++) {
            port.runNativeMethod("open");
            assertNull(port.runNativeMethod("write"));
            assertEquals(false, port.runNativeMethod("is_open"));
            Thread.sleep(100);
        }
        assertArrayEquals(new byte[]{0}, Files.readAllBytes(capture.toPath()));
    }
}

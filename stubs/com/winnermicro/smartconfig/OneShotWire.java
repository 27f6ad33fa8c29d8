// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): the datagrams between the sender and the stand-in device.
package com.winnermicro.smartconfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The datagram of this stand-in (not the vendor's radio encoding): "WMOS" ssid password, the
 * strings written with DataOutputStream.writeUTF. The module answers with its 6 MAC bytes to
 * port {@value #REPLY_PORT} of the sender. It is sent to the same module address as the
 * SmartLink stand-in: system properties smartlink.device.host (default 127.0.0.1) and
 * smartlink.device.port (default 48900).
 */
public final class OneShotWire {
    public static final int REPLY_PORT = 65534;
    private static final byte[] MAGIC = "WMOS".getBytes(StandardCharsets.US_ASCII);

    private OneShotWire() {
    }

    public static String host() {
        return System.getProperty("smartlink.device.host", "127.0.0.1");
    }

    public static int port() {
        return Integer.getInteger("smartlink.device.port", 48900);
    }

    public static byte[] request(String ssid, String password) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(MAGIC);
            out.writeUTF(ssid == null ? "" : ssid);
            out.writeUTF(password == null ? "" : password);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {ssid, password} from data, or null if data is no one-shot request. */
    public static String[] readRequest(byte[] data, int length) {
        if (length < MAGIC.length || !Arrays.equals(Arrays.copyOf(data, MAGIC.length), MAGIC)) {
            return null;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, MAGIC.length, length - MAGIC.length));
        try {
            return new String[]{in.readUTF(), in.readUTF()};
        } catch (IOException e) {
            return null;
        }
    }
}

// Stand-in for the HF-SmartLink SDK (com.hiflying.smartlink): the datagrams between the linker and DeviceStandIn.
package com.hiflying.smartlink;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The datagrams of this stand-in (not the vendor's radio encoding): a request carries the
 * settings, an answer the module's MAC and IP. Strings are written with DataOutputStream.writeUTF.
 * <pre>
 *   request: "HFSL" mixType(byte) ssid password
 *   answer:  "HFOK" mac ip
 * </pre>
 * Where the linker sends is set by system properties: {@value #PROP_HOST} (default 127.0.0.1)
 * and {@value #PROP_PORT} (default {@value #DEFAULT_PORT}).
 */
public final class SmartLinkWire {
    public static final String PROP_HOST = "smartlink.device.host";
    public static final String PROP_PORT = "smartlink.device.port";
    public static final int DEFAULT_PORT = 48900;
    private static final byte[] REQUEST = "HFSL".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] ANSWER = "HFOK".getBytes(StandardCharsets.US_ASCII);

    /** The settings of one request. */
    public static final class Request {
        public final int mixType;
        public final String ssid;
        public final String password;

        Request(int mixType, String ssid, String password) {
            this.mixType = mixType;
            this.ssid = ssid;
            this.password = password;
        }
    }

    private SmartLinkWire() {
    }

    public static String host() {
        return System.getProperty(PROP_HOST, "127.0.0.1");
    }

    public static int port() {
        return Integer.getInteger(PROP_PORT, DEFAULT_PORT);
    }

    public static byte[] request(int mixType, String ssid, String password) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(REQUEST);
            out.writeByte(mixType);
            out.writeUTF(ssid == null ? "" : ssid);
            out.writeUTF(password == null ? "" : password);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] answer(String mac, String ip) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(ANSWER);
            out.writeUTF(mac);
            out.writeUTF(ip);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request in data, or null if data is no request. */
    public static Request readRequest(byte[] data, int length) {
        DataInputStream in = open(data, length, REQUEST);
        if (in == null) {
            return null;
        }
        try {
            return new Request(in.readUnsignedByte(), in.readUTF(), in.readUTF());
        } catch (IOException e) {
            return null;
        }
    }

    /** The module in data (senderIp when it names no IP), or null if data is no answer. */
    public static SmartLinkedModule readAnswer(byte[] data, int length, String senderIp) {
        DataInputStream in = open(data, length, ANSWER);
        if (in == null) {
            return null;
        }
        try {
            String mac = in.readUTF();
            String ip = in.readUTF();
            return new SmartLinkedModule(mac, ip.isEmpty() ? senderIp : ip);
        } catch (IOException e) {
            return null;
        }
    }

    private static DataInputStream open(byte[] data, int length, byte[] magic) {
        if (length < magic.length || !Arrays.equals(Arrays.copyOf(data, magic.length), magic)) {
            return null;
        }
        return new DataInputStream(new ByteArrayInputStream(data, magic.length, length - magic.length));
    }
}

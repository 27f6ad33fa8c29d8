// Stand-in for a Wi-Fi module waiting to be set up (the device side of com.hiflying.smartlink and com.winnermicro.smartconfig).
package com.hiflying.smartlink;

import com.winnermicro.smartconfig.OneShotWire;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * A module on this machine that waits for its Wi-Fi settings. It listens by UDP on host:port
 * (default: system properties smartlink.device.host / smartlink.device.port, i.e. 127.0.0.1:48900)
 * and keeps the last settings it got. To a SmartLink request it answers the sender with its MAC
 * and its IP (the address it listens on); to a one-shot request it sends its 6 MAC bytes to port
 * 65534 of the sender; to the LAN scan (the module's assist command) it answers "ip,mac,model".
 * Run it in-process with start() and stop().
 */
public class DeviceStandIn {
    /** The assist command by which the app scans the LAN for modules. */
    private static final String SCAN = "HF-A11ASSISTHREAD";
    private final String host;
    private final int port;
    private final String mac;
    private DatagramSocket socket;
    private volatile String lastSsid;
    private volatile String lastPassword;
    private volatile int configCount;

    /** A module at the configured address with a generated MAC. */
    public DeviceStandIn() {
        this(SmartLinkWire.host(), SmartLinkWire.port(), generateMac());
    }

    /**
     * A module listening on host:port (port 0: any free port, see getPort()) whose MAC is mac
     * (12 hex digits; null for a generated one).
     */
    public DeviceStandIn(String host, int port, String mac) {
        this.host = host;
        this.port = port;
        this.mac = mac == null ? generateMac() : mac.replace(":", "").toUpperCase();
        if (!this.mac.matches("[0-9A-F]{12}")) {
            throw new IllegalArgumentException("MAC must be 12 hex digits: " + mac);
        }
    }

    /** A random MAC of 12 upper-case hex digits (locally administered, unicast). */
    public static String generateMac() {
        byte[] bytes = new byte[6];
        new SecureRandom().nextBytes(bytes);
        bytes[0] = (byte) ((bytes[0] & 0xFC) | 0x02);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    public synchronized void start() throws IOException {
        if (socket != null) {
            return;
        }
        DatagramSocket listening = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
        socket = listening;
        Thread thread = new Thread(() -> serve(listening), "DeviceStandIn-" + mac);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public String getMac() {
        return mac;
    }

    /**
     * The IP the module reports: the address it listens on; empty when that is the wildcard
     * address, and the linker then takes the answer's source address.
     */
    public String getIp() {
        try {
            InetAddress address = InetAddress.getByName(host);
            return address.isAnyLocalAddress() ? "" : address.getHostAddress();
        } catch (IOException e) {
            return "";
        }
    }

    /** The port it listens on (the chosen one once started with port 0). */
    public synchronized int getPort() {
        return socket != null ? socket.getLocalPort() : port;
    }

    /** The SSID of the last settings received, or null. */
    public String getLastSsid() {
        return lastSsid;
    }

    /** The password of the last settings received, or null. */
    public String getLastPassword() {
        return lastPassword;
    }

    /** How many setting datagrams were received. */
    public int getConfigCount() {
        return configCount;
    }

    private void serve(DatagramSocket listening) {
        byte[] buffer = new byte[1024];
        byte[] macBytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            macBytes[i] = (byte) Integer.parseInt(mac.substring(i * 2, i * 2 + 2), 16);
        }
        String ip = getIp();
        while (!listening.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                listening.receive(packet);
                SmartLinkWire.Request request = SmartLinkWire.readRequest(packet.getData(), packet.getLength());
                if (request != null) {
                    remember(request.ssid, request.password);
                    byte[] answer = SmartLinkWire.answer(mac, ip);
                    listening.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    continue;
                }
                if (SCAN.equals(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII))) {
                    byte[] answer = (ip + "," + mac + ",HF-LPB100").getBytes(StandardCharsets.US_ASCII);
                    listening.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                    continue;
                }
                String[] oneShot = OneShotWire.readRequest(packet.getData(), packet.getLength());
                if (oneShot != null) {
                    remember(oneShot[0], oneShot[1]);
                    listening.send(new DatagramPacket(macBytes, macBytes.length, packet.getAddress(), OneShotWire.REPLY_PORT));
                }
            } catch (IOException e) {
                // Closed by stop(), or one answer could not be sent: the loop condition decides.
            }
        }
    }

    private void remember(String ssid, String password) {
        lastSsid = ssid;
        lastPassword = password;
        configCount++;
    }
}

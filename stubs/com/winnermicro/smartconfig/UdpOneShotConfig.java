// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): only the members this app calls.
package com.winnermicro.smartconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** Sends the settings (OneShotWire) twice a second until the timeout or stop(). */
class UdpOneShotConfig implements IOneShotConfig {
    private static final int RESEND_MS = 500;
    private volatile DatagramSocket socket;

    @Override
    public synchronized void start(String ssid, String password, int timeout, Context context) throws OneShotException {
        stop();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new OneShotException(OneShotException.ERROR_NETWORK_DISCONNECTED, "no network");
        }
        if (network.getType() != ConnectivityManager.TYPE_WIFI) {
            throw new OneShotException(OneShotException.ERROR_NETWORK_NOT_SUPPORT, "not on Wi-Fi");
        }
        DatagramSocket sending;
        InetAddress address;
        try {
            sending = new DatagramSocket();
            address = InetAddress.getByName(OneShotWire.host());
        } catch (IOException e) {
            throw new OneShotException(OneShotException.ERROR_NETWORK_NOT_SUPPORT, e.toString());
        }
        socket = sending;
        // The vendor SDK carries the settings in its own radio encoding. This stub instead sends
        // one plain OneShotWire datagram to a single host and port, repeated every RESEND_MS.
        byte[] request = OneShotWire.request(ssid, password);
        int port = OneShotWire.port();
        long deadline = System.currentTimeMillis() + timeout * 1000L;
        Thread thread = new Thread(() -> {
            while (!sending.isClosed() && System.currentTimeMillis() < deadline) {
                try {
                    sending.send(new DatagramPacket(request, request.length, address, port));
                } catch (IOException e) {
                    // Refused or closed: the loop condition decides whether to go on.
                }
                try {
                    Thread.sleep(RESEND_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
            sending.close();
        }, "OneShotConfig");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}

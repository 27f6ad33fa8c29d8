// Stand-in for the HF-SmartLink SDK (com.hiflying.smartlink): only the members this app calls.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkWire;
import com.hiflying.smartlink.SmartLinkedModule;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * The linker: it sends the Wi-Fi settings by UDP to the module's address (SmartLinkWire: system
 * properties, default 127.0.0.1) twice a second and waits for the answer. The first module that
 * answers is reported by onLinked then onCompleted; if none answers within the timeout (system
 * property {@value #PROP_TIMEOUT} in milliseconds, default {@value #DEFAULT_TIMEOUT_MS}) onTimeOut
 * is called. Callbacks come on the main thread; after stop() none comes.
 */
public class MulticastSmartLinker implements ISmartLinker {
    public static final String PROP_TIMEOUT = "smartlink.timeout.ms";
    public static final int DEFAULT_TIMEOUT_MS = 60000;
    private static final int RESEND_MS = 500;
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnSmartLinkListener listener;
    private volatile int mixType;
    private Run current;

    /** One start(): cancelled by stop() or by the next start(). */
    private static final class Run {
        volatile boolean cancelled;
        volatile DatagramSocket socket;
    }

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    /** The way of sending, carried in each request to the module. */
    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start(Context context, String password, String ssid) {
        stop();
        Run run = new Run();
        current = run;
        byte[] request = SmartLinkWire.request(mixType, ssid, password);
        Thread thread = new Thread(() -> link(run, request), "SmartLinker");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (current != null) {
            current.cancelled = true;
            if (current.socket != null) {
                current.socket.close();
            }
            current = null;
        }
    }

    private void link(Run run, byte[] request) {
        long deadline = System.currentTimeMillis() + Long.getLong(PROP_TIMEOUT, DEFAULT_TIMEOUT_MS);
        try (DatagramSocket socket = new DatagramSocket()) {
            run.socket = socket;
            if (run.cancelled) {
                return;
            }
            socket.setSoTimeout(RESEND_MS);
            InetAddress address = InetAddress.getByName(SmartLinkWire.host());
            int port = SmartLinkWire.port();
            byte[] buffer = new byte[512];
            while (!run.cancelled && System.currentTimeMillis() < deadline) {
                try {
                    socket.send(new DatagramPacket(request, request.length, address, port));
                    DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                    socket.receive(answer);
                    SmartLinkedModule module = SmartLinkWire.readAnswer(answer.getData(), answer.getLength(),
                            answer.getAddress().getHostAddress());
                    if (module != null) {
                        post(run, l -> {
                            l.onLinked(module);
                            l.onCompleted();
                        });
                        return;
                    }
                } catch (SocketTimeoutException e) {
                    // No answer yet: send again.
                } catch (IOException e) {
                    if (run.cancelled) {
                        return;
                    }
                    // The network refused the datagram (e.g. nobody listens yet): try again.
                    sleep();
                }
            }
        } catch (IOException e) {
            // No socket could be opened: nothing can answer.
        }
        post(run, OnSmartLinkListener::onTimeOut);
    }

    private interface Callback {
        void call(OnSmartLinkListener listener);
    }

    private void post(Run run, Callback callback) {
        mainHandler.post(() -> {
            OnSmartLinkListener l = listener;
            if (!run.cancelled && l != null) {
                callback.call(l);
            }
        });
    }

    private static void sleep() {
        try {
            Thread.sleep(RESEND_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

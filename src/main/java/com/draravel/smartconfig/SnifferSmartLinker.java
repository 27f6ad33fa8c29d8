/*
 * Sends a Wi-Fi SSID and password to an unconfigured module by encoding them in the lengths of
 * multicast UDP packets, then waits for the module to announce itself. start launches two threads.
 * LinkThread sends up to five rounds of magic, length, SSID, data and checksum packets. FindThread
 * listens on broadcast port 3778 for a reply containing "smart_config" and reports the module's
 * MAC and IP. They coordinate through the volatile flags isfinded and isConnecting: the finder
 * sets isfinded so the sender stops, and either thread clearing isConnecting ends the finder loop.
 * The listener must be set before start, because both threads call it without a null check.
 */
package com.draravel.smartconfig;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

public class SnifferSmartLinker implements ISmartLinker {

    private static final String TAG = "SnifferSmartLinker";

    /**
     * Only the length of each sent packet carries data; the bytes sent are the first N of this
     * buffer, so every encoded value must stay at or below 1600.
     */
    public byte[] smartconfig_data = new byte[1600];

    private static int BROADCAST_PORT = 3778;
    private static int MULTICAST_PORT = 3779;

    /**
     * True from start until the module is found, the sender finishes, or stop is called;
     * isSmartLinking reports this value.
     */
    private volatile boolean isConnecting = false;

    /**
     * Set by the finder on success, or by stop, so the sender breaks out of its rounds and skips
     * onTimeOut.
     */
    private volatile boolean isfinded = false;

    private OnSmartLinkListener callback;
    private Set<String> successMacSet = new HashSet<>();
    private Context smartContext;

    private String ssid;

    private String password;


    /**
     * The holder class creates a single instance when it is first loaded, on the first call.
     */
    public static SnifferSmartLinker getInstence() {
        return SnifferSmartLinkerInner.SNIFFER_SMART_LINKER;
    }

    private static class SnifferSmartLinkerInner {
        private static final SnifferSmartLinker SNIFFER_SMART_LINKER = new SnifferSmartLinker();
    }

    private DatagramSocket broadcastSocket;
    private MulticastSocket multicastSocket;
    private volatile Thread findThread;

    /**
     * 开始配对：启动发送线程和接收模块回复的线程
     *
     * @param context
     * @param ssid
     * @param password
     */
    public void start(Context context, String ssid, String password) {

        // A second start while linking is ignored, so the ssid and password of the running session
        // are kept.
        if (isConnecting) {
            return;
        }
        this.smartContext = context;
        this.ssid = ssid;
        this.password = password;
        isfinded = false;
        isConnecting = true;
        // 使用前先close
        if (null != broadcastSocket) {
            broadcastSocket.close();
        }
        if (null != multicastSocket) {
            multicastSocket.close();
        }
        // Nulling the sockets makes the sender and finder create fresh ones lazily for this
        // session.
        multicastSocket = null;
        broadcastSocket = null;
        new LinkThread().start();
        // findThread is assigned before the thread starts, so the finder's identity check passes;
        // a later start replaces it, and the old finder then exits.
        findThread = new FindThread();
        findThread.start();
    }

    private class FindThread extends Thread {

        @Override
        public void run() {
            startfind(smartContext);
        }
    }

    private class LinkThread extends Thread {

        @Override
        public void run() {
            isConnecting = true;
            Log.e(TAG, "ssid_len" + "01");
            try {
                // Each round takes at least two seconds because of the sleep at the end of
                // startlink; a thrown exception ends all remaining rounds.
                for (int i = 0; i < 5; ++i) {
                    if (!isfinded) {
                        startlink(smartContext, ssid, password);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isConnecting = false;
            // onTimeOut fires only when no reply was seen and stop was not called.
            if (!isfinded) {
                callback.onTimeOut();
            }
            Log.e(TAG, "linkthread end");
        }

    }

    private void startlink(Context context, String ssid, String password) throws Exception {
        // stuff is expanded to two nibbles per byte, so password plus ssid must be at most 128
        // bytes or encrypt_payload overruns this array.
        byte[] bsPayload = new byte[256];
        int sum = 0;

        callback.startlink();

        String combine = password + ssid;
        byte[] stuff = combine.getBytes();

        // 先发送稍微多一些的前置包
        for (int i = 1; i < SMARTCONFIG_MAGIC_CNT; i++) {
            // The loop starts at 1, so it runs 59 times, sending lengths 1, 2, 3 and 4 to the
            // magic group each time.
            func_send_smartconfig_data(1, 0, 0);
            func_send_smartconfig_data(2, 0, 0);
            func_send_smartconfig_data(3, 0, 0);
            func_send_smartconfig_data(4, 0, 0);
        }

        for (int i = 0; i < SMARTCONFIG_PALOAD_CNT; i++) {
            int tmpc = stuff.length * 2 + 2;
            sum = 0;
            // STC_TOTALLEN_F_TOTAL_LEN keeps the default 0, so the length packet is just 2 * bytes
            // + 2; for 10 bytes, 22.
            tmpc = STC_TOTALLEN_F_TOTAL_LEN | tmpc;
            func_send_smartconfig_data(tmpc, 1, 0);
            // Complement check: for 22, ~22 & 0xFF = 233, so 1024 | 233 = 1257 is sent.
            func_send_smartconfig_data(STC_TOTALLEN_F_CSUM | ((~tmpc) & 0xFF), 1, 0);


            // The length and its check are sent a second time with the same values.
            tmpc = stuff.length * 2 + 2;
            tmpc = STC_TOTALLEN_F_TOTAL_LEN | tmpc;
            func_send_smartconfig_data(tmpc, 1, 0);
            func_send_smartconfig_data(STC_TOTALLEN_F_CSUM | ((~tmpc) & 0xFF), 1, 0);


            tmpc = ssid.getBytes().length;
            // SSID byte length is masked to 7 bits and flagged with 256, sent twice but counted
            // once in sum.
            tmpc = STC_PALOAD_F_SSIDRANDOM | (tmpc & 0x7F);
            sum = sum + tmpc;
            func_send_smartconfig_data(tmpc, 1, 0);
            func_send_smartconfig_data(tmpc, 1, 0);

            int mLen = NetUtil.encrypt_payload(bsPayload, stuff, "0", 0);

            // 每16个数据包换到下一个组播地址
            int deltaIp = 0;
            for (int j = 0; j < mLen; j++) {
                int tmps = bsPayload[j];

                // For j = 17 and nibble 3, this gives 512 | 3 | (0xF0 & 0x110) = 531; bits 4 to 7
                // carry j mod 16 as a sequence number.
                tmpc = STC_PALOAD_F_DATA | (tmps & STC_PALOAD_DATA_MASK)
                        | (STC_PALOAD_DATA_SN_MASK & (j << 4));
                sum = sum + tmpc;

                if (j != 0 && j % 16 == 0) {
                    deltaIp = (int) (deltaIp + NetUtil.ipToLong(INADDR_BROADCAST_SMARTCONFIG_PAYLOAD_ID));
                }

                func_send_smartconfig_data(tmpc, 1, deltaIp);
            }

            // The checksum is the low 7 bits of the SSID packet plus all data packets, flagged
            // with 768 and sent twice to the checksum group.
            func_send_smartconfig_data(STC_PALOAD_F_CSUM | (sum & 0x7F), 2, 0);

            sum = STC_PALOAD_F_CSUM | (sum & 0x7F);
            func_send_smartconfig_data(sum, 2, 0);
        }

        if (!isfinded) {
            callback.finishlink();
        }
        // Gives the finder time to receive a reply before the next round resends everything.
        Thread.sleep(2000);
    }

    private void startfind(Context context) {
        try {
            // Delays listening briefly so the sender starts first.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        int length;
        while (isConnecting && findThread == Thread.currentThread()) {

            if (null == broadcastSocket) {
                try {
                    broadcastSocket = new DatagramSocket(null);
                    broadcastSocket.setReuseAddress(true);
                    broadcastSocket.setBroadcast(true);
                    broadcastSocket.bind(new InetSocketAddress(BROADCAST_PORT));
                    // receive blocks for at most 48 seconds; the timeout exception rebuilds the
                    // socket and rechecks the loop condition.
                    broadcastSocket.setSoTimeout(48 * 1000);
                } catch (SocketException e) {
                    e.printStackTrace();
                    Log.d(TAG, "broadcastSocket new failed");
                }
            }
            byte[] bufdata = new byte[65];
            DatagramPacket packetData = new DatagramPacket(bufdata, bufdata.length);

            try {
                //阻塞，超出最大时长，主动抛出异常，捕获异常后，进入下次循环
                broadcastSocket.receive(packetData);// 接收信息
            } catch (IOException e) {
                // stop also lands here by closing the socket, after which isConnecting is false
                // and the loop ends.
                e.printStackTrace();
                if (findThread != Thread.currentThread()) {
                    break;
                }
                if (null != broadcastSocket) {
                    broadcastSocket.close();
                }
                broadcastSocket = null;
                continue;
            }

            length = packetData.getLength();

            if (length > 0) {
                String judgeString = null;
                try {
                    // At most 65 bytes are read; any longer reply is cut.
                    judgeString = new String(bufdata, 0, length, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (judgeString != null && judgeString.contains("smart_config")
                        && findThread == Thread.currentThread()) {
                    SmartLinkedModule module = new SmartLinkedModule();
                    // The MAC is whatever remains after removing the marker text and trimming
                    // whitespace.
                    module.setMac(judgeString.replace("smart_config", "").trim());
                    module.setModuleIP(packetData.getAddress().getHostAddress());
                    callback.onLinked(module);

                    isfinded = true;
                    // Clearing isConnecting lets a new start run even before the sender finishes
                    // its current round.
                    isConnecting = false;
                    Log.d(TAG, "findthread end with success");
                    return;
                }

            }
        }

        Log.e(TAG, "findthread end");
    }

    public static int SMARTCONFIG_MAGIC_CNT = 60;
    public static int SMARTCONFIG_PALOAD_CNT = 10;
    public static String INADDR_BROADCAST_SMARTCONFIG_MAGIC = "234.255.255.1";
    public static String INADDR_BROADCAST_SMARTCONFIG_PAYLOAD_ID = "0.0.0.1";
    public static String INADDR_BROADCAST_SMARTCONFIG_CSUM = "234.255.255.2";
    public static String INADDR_BROADCAST_SMARTCONFIG_PAYLOAD = "234.255.255.3";

    private static int STC_TOTALLEN_F_TOTAL_LEN;
    /**
     * Flag values: total-length check 1024, SSID 256, checksum 768, data 512; each is ORed with
     * the encoded value to form a packet length.
     */
    private static int STC_TOTALLEN_F_CSUM = (1 << 7) << 3;
    private static int STC_PALOAD_F_SSIDRANDOM = 1 << 8;
    private static int STC_PALOAD_F_CSUM = ((1 << 7) << 2) | (1 << 8);
    private static int STC_PALOAD_F_DATA = (1 << 7) << 2;
    private static int STC_STCTYPE_F_MASK = (7 << 7) << 1;
    private static int STC_PALOAD_DATA_SN_MASK = 0xF << 4;
    private static int STC_PALOAD_DATA_MASK = 0xF;

    /**
     * type selects the destination: 0 is the magic group, 1 is the payload group shifted by
     * delta_dstip, and 2 is the checksum group; any other type sends nothing.
     */
    private void func_send_smartconfig_data(int data, int type, int delta_dstip) {
        if (type == 0) {
            android_linux_broadcast_data_smartconfig(smartconfig_data, data,
                    INADDR_BROADCAST_SMARTCONFIG_MAGIC);
        } else if (type == 1) {
            // The cast to int can wrap negative, but longToIp reads only the low 32 bits, so the
            // dotted address is unchanged.
            int ldata_payload = (int) NetUtil.ipToLong(INADDR_BROADCAST_SMARTCONFIG_PAYLOAD)
                    + delta_dstip;
            android_linux_broadcast_data_smartconfig(smartconfig_data, data,
                    NetUtil.longToIp(ldata_payload));
        } else if (type == 2) {
            android_linux_broadcast_data_smartconfig(smartconfig_data, data,
                    INADDR_BROADCAST_SMARTCONFIG_CSUM);
        }
    }

    private void android_linux_broadcast_data_smartconfig(byte[] data, int ulDataLen,
                                                          String dstip) {
        try {
            if (null == multicastSocket) {
                // Created lazily on port 3779 and reused for every packet until start or stop
                // closes it.
                multicastSocket = new MulticastSocket(MULTICAST_PORT);
                Log.d(TAG, "new MulticastSocket()");
            }
            // In the Java API, true disables local loopback of these multicast packets.
            multicastSocket.setLoopbackMode(true);
            InetAddress group = InetAddress.getByName(dstip);
            multicastSocket.joinGroup(group);
            DatagramPacket packet;

            // The packet length is the encoded value; send failures are logged and skipped, so
            // that value is lost without retry.
            packet = new DatagramPacket(data, ulDataLen, group, MULTICAST_PORT);
            multicastSocket.send(packet);
            multicastSocket.leaveGroup(group);
        } catch (IOException e) {
            Log.e(TAG, "MulticastSocket error");
        }

        try {
            // Spaces consecutive packets about 10 ms apart, so a round of several hundred packets
            // takes seconds.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Log.e(TAG, "MulticastSocket sleep dead");
        }
    }

    /**
     * Must be called before start, because the worker threads call this listener without a null
     * check.
     */
    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean isSmartLinking() {
        // Becomes false once a module replies, the sender ends, or stop runs.
        return isConnecting;
    }

    public void stop() {
        isConnecting = false;
        // Closing the broadcast socket unblocks the finder's receive so it can exit; the sender
        // stops after its current round.
        isfinded = true;  //让发送线程停止配对
        if (null != broadcastSocket) {
            broadcastSocket.close();
        }
        if (null != multicastSocket) {
            multicastSocket.close();
        }
        multicastSocket = null;
        broadcastSocket = null;
    }
}

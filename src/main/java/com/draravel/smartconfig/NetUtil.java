/*
 * Static helpers that convert dotted IPv4 strings to and from longs and split bytes into 4-bit
 * nibbles for the pairing sender.
 */
package com.draravel.smartconfig;

public class NetUtil {

    private static final String TAG = "NetUtil";

    /**
     * 将每个字节拆成低4位和高4位两个字节写入outpayload
     *
     * @return 写入outpayload的字节数
     */
    public static int encrypt_payload(byte[] outpayload, byte[] payload, String key, int cmd) {
        // outpayload must hold at least 2 * payload.length bytes; for example, byte 0xAB is
        // written as 0x0B then 0x0A, and the method returns 2.
        int i = 0;
        int n = 0;
        for (i = 0; i < payload.length; i++) {
            outpayload[n++] = (byte) (payload[i] & 0xF);
            // The shift sign-extends negative bytes, but the 0xF mask keeps only the high nibble.
            outpayload[n++] = (byte) ((payload[i] >> 4) & 0xF);
        }
        return n;
    }

    /**
     * 将ip地址转换成为long
     */
    public static long ipToLong(String ipAddress) {

        long[] ip = new long[4];
        // 先找到IP地址字符串中.的位置
        int position1 = ipAddress.indexOf(".");
        int position2 = ipAddress.indexOf(".", position1 + 1);
        int position3 = ipAddress.indexOf(".", position2 + 1);
        // 将每个.之间的字符串转换成整型
        ip[0] = Long.parseLong(ipAddress.substring(0, position1));
        ip[1] = Long.parseLong(ipAddress.substring(position1 + 1, position2));
        ip[2] = Long.parseLong(ipAddress.substring(position2 + 1, position3));
        ip[3] = Long.parseLong(ipAddress.substring(position3 + 1));
        return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
    }

    /**
     * 将十进制整数形式转换成127.0.0.1形式的ip地址
     */
    public static String longToIp(long ipInt) {
        StringBuilder sb = new StringBuilder(15);
        for (int i = 0; i < 4; i++) {
            sb.insert(0, Long.toString(ipInt & 0xff));
            if (i < 3) {
                sb.insert(0, '.');
            }
            ipInt = ipInt >> 8;
        }
        return sb.toString();
    }

    /**
     * Same result as longToIp, built from fixed shifts instead of a loop.
     */
    public static String longToIp2(long ipInt) {
        return ((ipInt >> 24) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "."
                + ((ipInt >> 8) & 0xFF) + "." + (ipInt & 0xFF);
    }
}

// Stand-in for the HF-SmartLink SDK (com.hiflying.smartlink): only the members this app calls.
package com.hiflying.smartlink;

/** A module that answered: its MAC (12 upper-case hex digits) and its IP address. */
public class SmartLinkedModule {
    private final String mac;
    private final String ip;

    SmartLinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}

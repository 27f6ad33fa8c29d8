package com.cn.draretro.android.home.bean;

/**
 * EventBus event: the device list should be reloaded.
 */
public class MessageEvent {
    private boolean udpate;

    public MessageEvent(boolean udpate) {
        this.udpate = udpate;
    }

    public boolean isUdpate() {
        return udpate;
    }
}

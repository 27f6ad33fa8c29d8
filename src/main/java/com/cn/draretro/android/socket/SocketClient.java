package com.cn.draretro.android.socket;

import android.content.Context;

import com.cn.draretro.android.smartlink.model.Module;
import com.cn.draretro.android.smartlink.utils.Utils;

import java.net.DatagramPacket;
import java.util.List;

/**
 * Reads the modules out of the answers to the LAN scan broadcast (see Utils.decodePackets).
 */
public class SocketClient {
    private final Context mContext;

    public SocketClient(Context context) {
        mContext = context;
    }

    public List<Module> decodePackets(List<DatagramPacket> packets) {
        return Utils.decodePackets(mContext, packets);
    }
}

/*
 * Queues each string as a Handler message. The Handler's thread sends it through a UdpBroadcast
 * and then blocks on a shared monitor until that broadcast's onReceived callback notifies it. So
 * each send waits for a reply before the next queued message is handled.
 */
package com.cn.draretro.android.smartlink.net;

import android.os.Handler;
import android.os.Message;

import java.net.DatagramPacket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RetryUdpBroadcast {
	private UdpBroadcast udpBroadcast = new UdpBroadcast() {
		@Override
		public void onReceived(List<DatagramPacket> packets) {
			synchronized (object) {
				object.notify();
			}
		}
	};
	/**
	 * Monitor shared by the handler's wait and the receive callback's notify.
	 */
	private Object object = new Object();
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
		}
	};
	private Timer timer;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			udpBroadcast.send(msg.obj.toString());
			synchronized (object) {
				try {
					object.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	public void send(String data) {
		Message message = handler.obtainMessage();
		message.obj = data;
		handler.sendMessage(message );
	}

	public void onReceived(List<DatagramPacket> packets) {
	}
}

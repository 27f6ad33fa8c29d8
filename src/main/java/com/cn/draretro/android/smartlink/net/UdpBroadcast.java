package com.cn.draretro.android.smartlink.net;

import android.os.SystemClock;
import android.util.Log;

import com.cn.draretro.android.smartlink.utils.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Broadcasts a datagram to the modules on the local network and collects their answers.
 * <p>
 * Each send() runs on a thread of its own: the datagram goes to the broadcast address of every
 * network interface that is up (or to the address of setParameters, or of the system property
 * {@value #PROP_ADDRESS}) at the module port (Utils.getUdpPort), then answers are collected for
 * {@value #RECEIVE_WINDOW_MS} ms and handed to onReceived together, on that thread, also when
 * there are none. Nothing is handed over once close() was called. Exchanges on one socket run one
 * after the other.
 */
public abstract class UdpBroadcast implements INetworkTransmission {
	private static final String TAG = "UdpBroadcast";
	/**
	 * Sends to this address instead of the interfaces' broadcast addresses.
	 */
	public static final String PROP_ADDRESS = "smartlink.broadcast.address";
	private static final int RECEIVE_WINDOW_MS = 3000;
	private static final int BUFFER_SIZE = 1024;

	private volatile String address;
	private volatile int port = Utils.udpPort();
	private DatagramSocket socket;

	/**
	 * The answers to one send(), in the order they came.
	 */
	public abstract void onReceived(List<DatagramPacket> packets);

	@Override
	public void setParameters(String address, int port) {
		this.address = address;
		this.port = port;
	}

	@Override
	public synchronized boolean open() {
		if (socket != null) {
			return true;
		}
		try {
			socket = new DatagramSocket();
			socket.setBroadcast(true);
			return true;
		} catch (SocketException e) {
			Log.w(TAG, "open failed", e);
			socket = null;
			return false;
		}
	}

	/**
	 * Opens the socket if needed and starts the exchange; false if no socket could be opened.
	 */
	@Override
	public boolean send(final String data) {
		final DatagramSocket sendSocket;
		synchronized (this) {
			if (!open()) {
				return false;
			}
			sendSocket = socket;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				exchange(sendSocket, data);
			}
		}, TAG).start();
		return true;
	}

	/**
	 * Each answer as it comes, before the whole set goes to onReceived. Does nothing here.
	 */
	@Override
	public void onReceive(byte[] data, int length) {
	}

	@Override
	public synchronized void close() {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}

	private void exchange(DatagramSocket exchangeSocket, String data) {
		synchronized (exchangeSocket) {
			List<DatagramPacket> packets = new ArrayList<>();
			try {
				byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
				for (InetAddress target : targets()) {
					exchangeSocket.send(new DatagramPacket(bytes, bytes.length, target, port));
				}
			} catch (IOException e) {
				// Still wait the whole window, so a caller that sends again on an empty answer
				// does not spin.
				Log.w(TAG, "broadcast failed", e);
			}
			long end = SystemClock.elapsedRealtime() + RECEIVE_WINDOW_MS;
			try {
				long left;
				while ((left = end - SystemClock.elapsedRealtime()) > 0) {
					exchangeSocket.setSoTimeout((int) left);
					DatagramPacket packet = new DatagramPacket(new byte[BUFFER_SIZE], BUFFER_SIZE);
					try {
						exchangeSocket.receive(packet);
					} catch (SocketTimeoutException e) {
						break;
					}
					onReceive(packet.getData(), packet.getLength());
					packets.add(packet);
				}
			} catch (IOException e) {
				// The socket was closed.
			}
			if (!exchangeSocket.isClosed()) {
				onReceived(packets);
			}
		}
	}

	private List<InetAddress> targets() throws IOException {
		String configured = address != null ? address : System.getProperty(PROP_ADDRESS);
		if (configured != null) {
			return Collections.singletonList(InetAddress.getByName(configured));
		}
		List<InetAddress> targets = new ArrayList<>();
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		if (interfaces != null) {
			for (NetworkInterface networkInterface : Collections.list(interfaces)) {
				if (!networkInterface.isUp() || networkInterface.isLoopback()) {
					continue;
				}
				for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
					if (interfaceAddress.getBroadcast() != null) {
						targets.add(interfaceAddress.getBroadcast());
					}
				}
			}
		}
		return targets;
	}
}

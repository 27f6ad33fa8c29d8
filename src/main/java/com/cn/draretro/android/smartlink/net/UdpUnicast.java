package com.cn.draretro.android.smartlink.net;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * UDP channel to one module: setIp and setPort (or setParameters), then open(). send() may be
 * called on any thread, the main thread too: the datagram goes out on a sender thread of the
 * channel and send() returns once it is out. Each datagram that comes back goes to onReceive on
 * the receive thread, and from there to the Receiver.
 */
public class UdpUnicast implements INetworkTransmission {
	private static final String TAG = "UdpUnicast";
	private static final int BUFFER_SIZE = 1024;

	/**
	 * Takes the datagrams that come back, on the receive thread.
	 */
	public interface Receiver {
		void onReceive(byte[] data, int length);
	}

	private volatile String ip;
	private volatile int port;
	private volatile Receiver receiver;
	private DatagramSocket socket;
	private ExecutorService sender;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void setParameters(String address, int port) {
		setIp(address);
		setPort(port);
	}

	/**
	 * Opens the socket (on a free local port) and its receive thread; true if it is open.
	 */
	@Override
	public synchronized boolean open() {
		if (socket != null) {
			return true;
		}
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			Log.w(TAG, "open failed", e);
			return false;
		}
		sender = Executors.newSingleThreadExecutor();
		final DatagramSocket receiveSocket = socket;
		new Thread(new Runnable() {
			@Override
			public void run() {
				receive(receiveSocket);
			}
		}, TAG).start();
		return true;
	}

	/**
	 * false when the channel is not open, has no IP, or the datagram could not be sent.
	 */
	@Override
	public boolean send(String data) {
		final DatagramSocket sendSocket;
		final ExecutorService sendExecutor;
		synchronized (this) {
			sendSocket = socket;
			sendExecutor = sender;
		}
		final String host = ip;
		final int hostPort = port;
		if (sendSocket == null || host == null) {
			return false;
		}
		final byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
		try {
			return sendExecutor.submit(new Callable<Boolean>() {
				@Override
				public Boolean call() throws IOException {
					sendSocket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), hostPort));
					return true;
				}
			}).get();
		} catch (Exception e) {
			Log.w(TAG, "send failed", e);
			return false;
		}
	}

	/**
	 * One datagram that came back; handed to the Receiver.
	 */
	@Override
	public void onReceive(byte[] data, int length) {
		Receiver r = receiver;
		if (r != null) {
			r.onReceive(data, length);
		}
	}

	@Override
	public synchronized void close() {
		if (socket != null) {
			socket.close();
			sender.shutdown();
			socket = null;
			sender = null;
		}
	}

	private void receive(DatagramSocket receiveSocket) {
		byte[] buffer = new byte[BUFFER_SIZE];
		while (!receiveSocket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				receiveSocket.receive(packet);
			} catch (IOException e) {
				// close() ends the thread here.
				return;
			}
			onReceive(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getLength());
		}
	}
}

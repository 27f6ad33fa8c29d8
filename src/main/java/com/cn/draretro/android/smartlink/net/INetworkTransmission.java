/*
 * Transport contract: set address and port, open, send strings, receive callbacks, close.
 */
package com.cn.draretro.android.smartlink.net;

public interface INetworkTransmission {
	public void setParameters(String address, int port);

	public boolean open();

	public boolean send(String data);

	public void onReceive(byte[] address, int port);

	public void close();
}

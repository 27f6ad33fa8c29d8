package com.cn.draretro.android.smartlink.model;

/**
 * A module that answered the scan broadcast: its IP and its MAC (12 upper-case hex digits).
 */
public class Module {
	private final String ip;
	private final String mac;

	public Module(String ip, String mac) {
		this.ip = ip;
		this.mac = mac;
	}

	public String getIp() {
		return ip;
	}

	public String getMac() {
		return mac;
	}

	@Override
	public String toString() {
		return "Module [ip=" + ip + ", mac=" + mac + "]";
	}
}

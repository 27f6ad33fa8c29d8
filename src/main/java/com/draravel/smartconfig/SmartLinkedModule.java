package com.draravel.smartconfig;

/**
 * 配对成功的模块信息: the module's MAC and the IP it answered from.
 */
public class SmartLinkedModule {

	private String mac;
	private String moduleIP;

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModuleIP(String moduleIP) {
		this.moduleIP = moduleIP;
	}
}

package com.draravel.smartconfig;

public interface OnSmartLinkListener {
    
	/**
	 * 模块配对成功
	 */
	void onCompleted();
	
	/**
	 * 模块配对超时
	 */
	void onTimeOut();
	
	/**
	 * 模块开始发送数据
	 */
	void startlink();
	
	/**
	 * 模块发送数据结束
	 */
    void finishlink();
    
	/**
	 * 返回配对成功的模块信息
	 * @param module
	 */
	void onLinked(SmartLinkedModule module);
}

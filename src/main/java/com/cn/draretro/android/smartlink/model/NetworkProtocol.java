package com.cn.draretro.android.smartlink.model;

/**
 * The module's network settings when it leaves command mode. APSmartlinkActivity's
 * ATCommandListener takes it as a parameter of its onExitCMDMode handler and reads nothing from
 * it, and ATCommand has no exit call of its own (the activity sends "AT+Q" itself), so it carries
 * no fields.
 */
public class NetworkProtocol {
}

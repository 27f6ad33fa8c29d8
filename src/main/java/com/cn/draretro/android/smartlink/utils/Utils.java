package com.cn.draretro.android.smartlink.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import com.cn.draretro.android.smartlink.model.Module;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Helpers of the AP-mode set-up, which talks to the module in its AT-command protocol over UDP.
 * <p>
 * The module's port and soft-AP name are settings: the system properties {@value #PROP_UDP_PORT}
 * and {@value #PROP_AP_SSID}, with the module's factory values as defaults. What is saved (last
 * network, its password, modules found) goes to the preferences file {@value #PREFS}.
 */
public class Utils {
	private static final String TAG = "SmartLink | ";

	public static final String PROP_UDP_PORT = "smartlink.module.port";
	public static final int DEFAULT_UDP_PORT = 48899;
	public static final String PROP_AP_SSID = "smartlink.module.ap.ssid";
	public static final String DEFAULT_AP_SSID = "HF-LPB100";

	/**
	 * The module's assist command: broadcast, every module answers "ip,mac,mid"; sent to one
	 * module, it also asks it into command mode.
	 */
	public static final String CMD_SCAN_MODULES = "HF-A11ASSISTHREAD";

	/**
	 * parseSecurity results besides "wpapsk,tkip", "wpa2psk,aes" and the like.
	 */
	public static final String SECURITY_OPEN = "open,none";
	public static final String SECURITY_WEP = "wep";

	/**
	 * checkWepType results.
	 */
	public static final int WEP_TYPE_INVALID = -1;
	public static final int WEP_TYPE_HEX = 0;
	public static final int WEP_TYPE_ASCII = 1;

	private static final String PREFS = "smartlink";
	private static final String KEY_LAST_SCAN_RESULT = "last_scan_result";
	private static final String KEY_PASSWORD_PREFIX = "password_";
	private static final String KEY_DEVICE_PREFIX = "device_";

	public static int udpPort() {
		return Integer.getInteger(PROP_UDP_PORT, DEFAULT_UDP_PORT);
	}

	public static int getUdpPort(Context context) {
		return udpPort();
	}

	public static String getCMDScanModules(Context context) {
		return CMD_SCAN_MODULES;
	}

	/**
	 * The SSID of the module's own access point.
	 */
	public static String getSettingApSSID(Context context) {
		return System.getProperty(PROP_AP_SSID, DEFAULT_AP_SSID);
	}

	/**
	 * The modules in the answers to the scan broadcast, one per MAC, in the order they answered.
	 * Datagrams that are no module answer are skipped.
	 */
	public static List<Module> decodePackets(Context context, List<DatagramPacket> packets) {
		List<Module> modules = new ArrayList<>();
		if (packets == null) {
			return modules;
		}
		Set<String> macs = new HashSet<>();
		for (DatagramPacket packet : packets) {
			String text = new String(packet.getData(), packet.getOffset(), packet.getLength(),
					StandardCharsets.US_ASCII);
			Module module = decodeModule(text, packet.getAddress() == null ? null
					: packet.getAddress().getHostAddress());
			if (module != null && macs.add(module.getMac())) {
				modules.add(module);
			}
		}
		return modules;
	}

	/**
	 * A module answer "ip,mac,mid" (mid may be missing), or null. An empty ip is replaced by
	 * senderIp.
	 */
	public static Module decodeModule(String answer, String senderIp) {
		String[] parts = answer.trim().split(",");
		if (parts.length < 2) {
			return null;
		}
		String mac = parts[1].trim().toUpperCase(Locale.US);
		if (!mac.matches("[0-9A-F]{12}")) {
			return null;
		}
		String ip = parts[0].trim();
		return new Module(ip.isEmpty() ? senderIp : ip, mac);
	}

	/**
	 * Saves the module found on the network named by key, as "ip,mac".
	 */
	public static void saveDevice(Context context, String key, Module module) {
		prefs(context).edit().putString(KEY_DEVICE_PREFIX + key, module.getIp() + "," + module.getMac()).apply();
	}

	/**
	 * Saves the network the module is to join, for getLastScanResult.
	 */
	public static void saveLastScanResult(Context context, ScanResult scanResult) {
		Parcel parcel = Parcel.obtain();
		try {
			scanResult.writeToParcel(parcel, 0);
			String saved = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
			prefs(context).edit().putString(KEY_LAST_SCAN_RESULT, saved).apply();
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * The network saved by saveLastScanResult, or null (none saved, or saved by another Android
	 * version that lays the parcel out differently).
	 */
	public static ScanResult getLastScanResult(Context context) {
		String saved = prefs(context).getString(KEY_LAST_SCAN_RESULT, null);
		if (saved == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		try {
			byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			return ScanResult.CREATOR.createFromParcel(parcel);
		} catch (RuntimeException e) {
			Log.w(TAG, "saved scan result unreadable", e);
			return null;
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * Saves the password typed for the network, keyed by its BSSID.
	 */
	public static void saveScanResultPassword(Context context, ScanResult scanResult, String password) {
		prefs(context).edit().putString(KEY_PASSWORD_PREFIX + removeDoubleQuotes(scanResult.BSSID), password).apply();
	}

	/**
	 * WEP_TYPE_HEX for 10 or 26 hex digits, WEP_TYPE_ASCII for 5 or 13 characters, else
	 * WEP_TYPE_INVALID.
	 */
	public static int checkWepType(String password) {
		int length = password.length();
		if ((length == 10 || length == 26) && password.matches("[0-9A-Fa-f]+")) {
			return WEP_TYPE_HEX;
		}
		if (length == 5 || length == 13) {
			return WEP_TYPE_ASCII;
		}
		return WEP_TYPE_INVALID;
	}

	/**
	 * The security of a scanned network in the module's terms: "open,none", "wep", or
	 * "authentication,encryption" such as "wpa2psk,aes" or "wpapsk,tkip". null for null.
	 */
	public static String parseSecurity(String capabilities) {
		if (capabilities == null) {
			return null;
		}
		String caps = capabilities.toUpperCase(Locale.US);
		if (caps.contains("WEP")) {
			return SECURITY_WEP;
		}
		boolean wpa2 = caps.contains("WPA2") || caps.contains("RSN");
		if (!wpa2 && !caps.contains("WPA")) {
			return SECURITY_OPEN;
		}
		return (wpa2 ? "wpa2psk" : "wpapsk") + "," + (caps.contains("CCMP") ? "aes" : "tkip");
	}

	/**
	 * The text between surrounding double quotes, or the text itself; null for null.
	 */
	public static String removeDoubleQuotes(String string) {
		if (string != null && string.length() > 1 && string.startsWith("\"") && string.endsWith("\"")) {
			return string.substring(1, string.length() - 1);
		}
		return string;
	}

	/**
	 * AT command setting the SSID of the network the module joins.
	 */
	public static String generateWsssid(String ssid) {
		return "AT+WSSSID=" + ssid + "\r";
	}

	/**
	 * AT command setting the security and password of the network the module joins.
	 */
	public static String generateWskeyCmd(ScanResult scanResult, String password) {
		String security = parseSecurity(scanResult.capabilities);
		if (security == null || SECURITY_OPEN.equals(security)) {
			return "AT+WSKEY=OPEN,NONE\r";
		}
		if (SECURITY_WEP.equals(security)) {
			return "AT+WSKEY=OPEN," + (checkWepType(password) == WEP_TYPE_HEX ? "WEP-H" : "WEP-A") + ","
					+ password + "\r";
		}
		return "AT+WSKEY=" + security.toUpperCase(Locale.US) + "," + password + "\r";
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}

package com.cn.draretro.android.blelink.v1;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cn.draretro.android.blelink.LinkedModule;
import com.cn.draretro.android.blelink.LinkingError;
import com.cn.draretro.android.blelink.LinkingProgress;
import com.cn.draretro.android.blelink.OnLinkListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Gives the phone's Wi-Fi settings to a module over Bluetooth LE.
 * <p>
 * start() scans for a module whose advertised name starts with the name set by setBleName and
 * connects to the first one seen. It turns on notifications of {@link #REPLY_CHARACTERISTIC_UUID}
 * and writes the settings to {@link #CONFIG_CHARACTERISTIC_UUID}, both in {@link #SERVICE_UUID}:
 * one length byte and the UTF-8 SSID, then one length byte and the UTF-8 password. The module
 * answers in ASCII on the reply characteristic, "MAC" once it has the settings and "MAC,IP" once it
 * has joined the network (MAC as 12 hex digits, colons allowed).
 * <p>
 * Besides the OnLinkListener callbacks, each answer goes to the listener's class through
 * NotifyListenerManager: what 2 with the MAC (String) as object while only the MAC is known, what
 * 1 with the LinkedModule once the IP is known too, and what 3 when the module did not answer at
 * all. Everything runs on the main thread, and the callbacks of a run are dropped once start()
 * began another one.
 */
public class BleLinker {
    private static final String TAG = "BleLinker";

    public static final UUID SERVICE_UUID = UUID.fromString("5c3a1e00-8d2b-4c6f-9e47-2b1d0f6a7c10");
    public static final UUID CONFIG_CHARACTERISTIC_UUID = UUID.fromString("5c3a1e01-8d2b-4c6f-9e47-2b1d0f6a7c10");
    public static final UUID REPLY_CHARACTERISTIC_UUID = UUID.fromString("5c3a1e02-8d2b-4c6f-9e47-2b1d0f6a7c10");
    // The standard Client Characteristic Configuration descriptor, which switches notifications on.
    private static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final long SCAN_TIMEOUT_MS = 15 * 1000;
    private static final long CONNECT_TIMEOUT_MS = 15 * 1000;
    private static final long REPLY_TIMEOUT_MS = 60 * 1000;

    // what values of the NotifyObjects sent to the listener's class
    private static final int NOTIFY_MODULE = 1;
    private static final int NOTIFY_MAC = 2;
    private static final int NOTIFY_TIMEOUT = 3;

    private static final int PHASE_IDLE = 0;
    private static final int PHASE_SCANNING = 1;
    private static final int PHASE_CONNECTING = 2;
    private static final int PHASE_CONFIGURING = 3;
    private static final int PHASE_WAITING_REPLY = 4;

    private static BleLinker instance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mBluetoothAdapter;
    private OnLinkListener mOnLinkListener;
    private String mSsid;
    private String mPassword;
    private String mBleName;

    private int mRunId;
    private int mPhase = PHASE_IDLE;
    private BluetoothGatt mGatt;
    private String mReplyMac;
    private boolean mReceiversRegistered;
    private Boolean mWifiConnected;

    public static synchronized BleLinker getInstance(Context context) {
        if (instance == null) {
            instance = new BleLinker(context);
        }
        return instance;
    }

    private BleLinker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Takes the Bluetooth adapter and starts watching the Bluetooth and Wi-Fi state, until
     * destroy().
     */
    public void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mReceiversRegistered) {
            mWifiConnected = null;
            mContext.registerReceiver(mBluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            mContext.registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            mReceiversRegistered = true;
        }
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * Modules whose advertised name starts with this are linked.
     */
    public void setBleName(String bleName) {
        mBleName = bleName;
    }

    public void setOnLinkListener(OnLinkListener listener) {
        mOnLinkListener = listener;
    }

    /**
     * Starts a new run; a run still going is dropped without callbacks. Without Bluetooth (no
     * adapter, or switched off) the run ends at once with BLE_NOT_FOUND.
     */
    public void start() {
        endRun();
        mRunId++;
        mReplyMac = null;
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()
                || !mBluetoothAdapter.startLeScan(mLeScanCallback)) {
            fail(LinkingError.BLE_NOT_FOUND);
            return;
        }
        mPhase = PHASE_SCANNING;
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT_MS);
    }

    /**
     * Ends the run (scan, connection and waiting), then calls onFinished.
     */
    public void stop() {
        if (mPhase != PHASE_IDLE) {
            endRun();
            deliver(() -> mOnLinkListener.onFinished());
        }
    }

    /**
     * Closes the GATT connection. A run that still needed it ends: with CONNECT_BLE_FAILED before
     * the settings were written, as a timeout after.
     */
    public void bleClose() {
        if (mGatt != null) {
            closeGatt();
            connectionLost();
        }
    }

    /**
     * stop(), then stops watching Bluetooth and Wi-Fi and forgets the listener; init() starts
     * again.
     */
    public void destroy() {
        stop();
        if (mReceiversRegistered) {
            mContext.unregisterReceiver(mBluetoothReceiver);
            mContext.unregisterReceiver(mWifiReceiver);
            mReceiversRegistered = false;
        }
        mOnLinkListener = null;
    }

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            final String name = advertisedName(device, scanRecord);
            mHandler.post(() -> onModuleSeen(device, name));
        }
    };

    private void onModuleSeen(BluetoothDevice device, String name) {
        if (mPhase != PHASE_SCANNING || name == null || mBleName == null || !name.startsWith(mBleName)) {
            return;
        }
        Log.d(TAG, "found " + name + " " + device.getAddress());
        mHandler.removeCallbacks(mScanTimeout);
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mPhase = PHASE_CONNECTING;
        deliver(() -> mOnLinkListener.onProgress(LinkingProgress.CONNECT_BLE));
        mGatt = device.connectGatt(mContext, false, mGattCallback);
        if (mGatt == null) {
            fail(LinkingError.CONNECT_BLE_FAILED);
            return;
        }
        mHandler.postDelayed(mConnectTimeout, CONNECT_TIMEOUT_MS);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                if (gatt != mGatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        fail(LinkingError.CONNECT_BLE_FAILED);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    closeGatt();
                    connectionLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (gatt != mGatt || mPhase != PHASE_CONNECTING) {
                    return;
                }
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                BluetoothGattCharacteristic reply = service == null ? null
                        : service.getCharacteristic(REPLY_CHARACTERISTIC_UUID);
                if (status != BluetoothGatt.GATT_SUCCESS || reply == null
                        || service.getCharacteristic(CONFIG_CHARACTERISTIC_UUID) == null
                        || !gatt.setCharacteristicNotification(reply, true)) {
                    fail(LinkingError.CONNECT_BLE_FAILED);
                    return;
                }
                BluetoothGattDescriptor descriptor = reply.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
                if (descriptor == null) {
                    writeSettings();
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if (!gatt.writeDescriptor(descriptor)) {
                        fail(LinkingError.CONNECT_BLE_FAILED);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(() -> {
                if (gatt != mGatt || mPhase != PHASE_CONNECTING) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    writeSettings();
                } else {
                    fail(LinkingError.CONNECT_BLE_FAILED);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mHandler.post(() -> {
                if (gatt != mGatt || mPhase != PHASE_CONFIGURING) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mPhase = PHASE_WAITING_REPLY;
                    mHandler.postDelayed(mReplyTimeout, REPLY_TIMEOUT_MS);
                } else {
                    fail(LinkingError.CONNECT_BLE_FAILED);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!REPLY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) || characteristic.getValue() == null) {
                return;
            }
            // Read here: the characteristic's value may change before the handler runs.
            final String reply = new String(characteristic.getValue(), StandardCharsets.US_ASCII);
            mHandler.post(() -> {
                if (gatt == mGatt) {
                    onReply(reply);
                }
            });
        }
    };

    private void writeSettings() {
        mHandler.removeCallbacks(mConnectTimeout);
        BluetoothGattCharacteristic config = mGatt.getService(SERVICE_UUID).getCharacteristic(CONFIG_CHARACTERISTIC_UUID);
        config.setValue(settingsPayload(mSsid, mPassword));
        // A default (acknowledged) write; Android splits values longer than the MTU by itself.
        config.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mPhase = PHASE_CONFIGURING;
        deliver(() -> mOnLinkListener.onProgress(LinkingProgress.CONFIG_BLE));
        if (!mGatt.writeCharacteristic(config)) {
            fail(LinkingError.CONNECT_BLE_FAILED);
        }
    }

    /**
     * "MAC" or "MAC,IP". Anything without a 12-digit MAC first is ignored.
     */
    private void onReply(String reply) {
        if (mPhase != PHASE_CONFIGURING && mPhase != PHASE_WAITING_REPLY) {
            return;
        }
        String[] parts = reply.trim().split(",", 2);
        String mac = parts[0].trim().replace(":", "").toUpperCase(Locale.US);
        if (!mac.matches("[0-9A-F]{12}")) {
            Log.w(TAG, "reply ignored: " + reply);
            return;
        }
        String ip = parts.length > 1 ? parts[1].trim() : "";
        if (ip.isEmpty()) {
            if (!mac.equals(mReplyMac)) {
                mReplyMac = mac;
                deliver(() -> notifyListenerClass(new NotifyObject(NOTIFY_MAC, (Object) mac)));
            }
            return;
        }
        mReplyMac = mac;
        final LinkedModule module = new LinkedModule(mac, ip);
        endRun();
        deliver(() -> {
            notifyListenerClass(new NotifyObject(NOTIFY_MODULE, module));
            mOnLinkListener.onModuleLinked(module);
            // onModuleLinked may have called destroy(), which forgets the listener.
            if (mOnLinkListener != null) {
                mOnLinkListener.onFinished();
            }
        });
    }

    private final Runnable mScanTimeout = () -> fail(LinkingError.BLE_NOT_FOUND);

    private final Runnable mConnectTimeout = () -> fail(LinkingError.CONNECT_BLE_FAILED);

    private final Runnable mReplyTimeout = this::replyTimedOut;

    private void replyTimedOut() {
        final boolean noReply = mReplyMac == null;
        endRun();
        deliver(() -> {
            if (noReply) {
                notifyListenerClass(new NotifyObject(NOTIFY_TIMEOUT));
            }
            mOnLinkListener.onModuleLinkTimeOut();
            // onModuleLinkTimeOut may have called destroy(), which forgets the listener.
            if (mOnLinkListener != null) {
                mOnLinkListener.onFinished();
            }
        });
    }

    /**
     * The GATT connection went away while the run needed it.
     */
    private void connectionLost() {
        if (mPhase == PHASE_WAITING_REPLY) {
            replyTimedOut();
        } else if (mPhase == PHASE_CONNECTING || mPhase == PHASE_CONFIGURING) {
            fail(LinkingError.CONNECT_BLE_FAILED);
        }
    }

    private void fail(final LinkingError error) {
        Log.w(TAG, "failed: " + error);
        endRun();
        deliver(() -> {
            mOnLinkListener.onError(error);
            // onError may have called destroy(), which forgets the listener.
            if (mOnLinkListener != null) {
                mOnLinkListener.onFinished();
            }
        });
    }

    /**
     * Back to idle: no scan, no timeout, no connection. Reports nothing.
     */
    private void endRun() {
        mHandler.removeCallbacks(mScanTimeout);
        mHandler.removeCallbacks(mConnectTimeout);
        mHandler.removeCallbacks(mReplyTimeout);
        if (mPhase == PHASE_SCANNING && mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        mPhase = PHASE_IDLE;
        closeGatt();
    }

    private void closeGatt() {
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * Runs callback later on the main thread, unless another run started meanwhile or no listener
     * is set.
     */
    private void deliver(final Runnable callback) {
        final int runId = mRunId;
        mHandler.post(() -> {
            if (runId == mRunId && mOnLinkListener != null) {
                callback.run();
            }
        });
    }

    private void notifyListenerClass(NotifyObject notifyObject) {
        NotifyListenerManager.getInstance().notifyListener(notifyObject, mOnLinkListener.getClass());
    }

    private static byte[] settingsPayload(String ssid, String password) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String value : new String[]{ssid, password}) {
            byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    /**
     * The device's name, or else the local name in its advertising data (AD types 0x09 complete
     * and 0x08 shortened), or null.
     */
    private static String advertisedName(BluetoothDevice device, byte[] scanRecord) {
        String name = device.getName();
        if (name != null || scanRecord == null) {
            return name;
        }
        int i = 0;
        while (i + 1 < scanRecord.length && scanRecord[i] != 0) {
            int length = scanRecord[i] & 0xFF;
            int type = scanRecord[i + 1] & 0xFF;
            if ((type == 0x09 || type == 0x08) && i + 1 + length <= scanRecord.length) {
                return new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8);
            }
            i += length + 1;
        }
        return null;
    }

    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (mOnLinkListener != null && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                mOnLinkListener.onBluetoothEnabledChanged(state == BluetoothAdapter.STATE_ON);
            }
        }
    };

    /**
     * Reports only changes between connected and not connected; the broadcast also comes for each
     * step in between.
     */
    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            boolean connected = info != null && info.isConnected();
            if (mWifiConnected != null && mWifiConnected == connected) {
                return;
            }
            mWifiConnected = connected;
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = null;
            if (connected && wifiInfo != null && wifiInfo.getSSID() != null) {
                ssid = wifiInfo.getSSID().replaceAll("^\"|\"$", "");
            }
            if (mOnLinkListener != null) {
                mOnLinkListener.onWifiConnectivityChanged(connected, ssid, wifiInfo);
            }
        }
    };
}

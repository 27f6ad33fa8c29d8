/*
 * Drives the phone through setting up a Wi-Fi module in access-point mode. A broadcast receiver
 * tracks Wi-Fi state. When the phone joins the module's own network, a UDP broadcast finds the
 * module, a UDP unicast channel puts it into command mode, and AT commands then give it the
 * router's SSID and password. After the module reports success, the device is registered with the
 * server by its MAC address. Background threads and AT callbacks exchange replies through
 * mAtResponse, which serves as both a buffer and a lock, and they reach the UI through two
 * main-thread handlers.
 */
package com.cn.draretro.android.connect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.smartlink.android.AccessPoint;
import com.cn.draretro.android.smartlink.android.Repeater;
import com.cn.draretro.android.smartlink.android.Scanner;
import com.cn.draretro.android.smartlink.android.WifiAutomaticConnecter;
import com.cn.draretro.android.smartlink.android.WifiEnabler;
import com.cn.draretro.android.smartlink.model.ATCommand;
import com.cn.draretro.android.smartlink.model.ATCommandListener;
import com.cn.draretro.android.smartlink.model.Module;
import com.cn.draretro.android.smartlink.model.NetworkProtocol;
import com.cn.draretro.android.smartlink.model.WifiStatus;
import com.cn.draretro.android.smartlink.net.UdpBroadcast;
import com.cn.draretro.android.smartlink.net.UdpUnicast;
import com.cn.draretro.android.smartlink.utils.Utils;
import com.cn.draretro.android.utils.CustomProgressDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.ProgressDialogUtil;
import com.cn.draretro.android.view.UserInfo;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APSmartlinkActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Log tag shared by logD, logW and every direct Log.e call in this class.
	 */
	String TAG = "SmartLink | ";

	private CheckBox mToggleButton;
	private TextView mStatusTextView;
	private TextView ssidText;

	private EditText wifiPwdText;
	private CheckBox wifiPwdCheck;
	private TextView connectButton;

	/**
	 * Static and started once, in the static block, when the class loads, so every instance shares
	 * it. Its looper runs the WifiAutomaticConnecter callbacks away from the UI thread.
	 */
	private static final HandlerThread handlerThread = new HandlerThread(
			"aotuconnect");
	private ScanResult mConnect2ScanResult;// 要连接的wifi

	private WifiEnabler mWifiEnabler;
	private Scanner mScanner;
	/**
	 * Nothing in this class sets this to false. As a result, updateAccessPoints always rewrites
	 * config statuses and updateConnectionState always re-enables saved networks on connect,
	 * disconnect or failure.
	 */
	private boolean mResetNetworks = true;
	private WifiManager mWifiManager;
	

	private WifiAutomaticConnecter mWifiAutomaticConnecter;
	/**
	 * Cached by updateConnectionState and passed to every AccessPoint update, together with
	 * mLastState.
	 */
	private WifiInfo mLastInfo;
	private DetailedState mLastState;
	/**
	 * Replaced as a whole by each updateAccessPoints call, and emptied when Wi-Fi leaves the
	 * enabled state.
	 */
	private List<AccessPoint> mLatestAccessPoints;
	private WifiStatus mLastWifiStatus;

	/**
	 * Created on the first successful entry into command mode, then reused. sendAtCmd pauses it
	 * during each command so its periodic query does not run in the middle of a command.
	 */
	private Repeater mTestCmdRepeater;

	private UdpUnicast mUdpUnicast;
	private UdpBroadcast mScanBroadcast;

	/**
	 * Written by the AT listener and read by waiting senders. Each access happens under
	 * synchronized(mAtResponse), and writers call notifyAll to wake a sender waiting with a
	 * timeout.
	 */
	private StringBuffer mAtResponse = new StringBuffer();

	private ATCommand mATCommand;
	private ATCommandListener mATCommandListener;
	private List<Module> mModules;

	/**
	 * Stamped just before each sendAtCmd transmission. onResponse keeps +ok or +ERR replies only
	 * if they arrive within 2000 ms of this stamp.
	 */
	private long mLastCMD;

	/**
	 * What-codes for mNetworkHandler.
	 */
	private static final int MSG_ENTER_CMD = 1;
	private static final int MSG_RETRY_ENTER_CMD = 2;
	private static final int MSG_ENABLE_WIFI = 3;

	/**
	 * Counts failed command-mode entries. It is reset to 0 on each MSG_ENTER_CMD and before the
	 * re-entry in switchModule2STA. Above 3, the status text switches to the failure or retry
	 * wording.
	 */
	private int mFailedTimes;

	/**
	 * Written only under the class lock in onEnterCMDMode, and cleared in handleEvent when the
	 * connection to the module drops.
	 */
	private boolean mIsCMDMode;// 是否进入了命令模式
	/**
	 * Set on destroy or after successful configuration. Once set, a failed entry no longer
	 * schedules another retry.
	 */
	private boolean mIsExit;
	private CustomProgressDialog progressDialog = null;

	/**
	 * Taken from the first discovered module in MSG_ENTER_CMD, and sent as the key field of the
	 * add-device request.
	 */
	private String mac = null;

	/**
	 * True from onResume until onDestroy. Late callbacks check it so they do nothing after
	 * teardown.
	 */
	private boolean isRun = true;

	/**
	 * Cleared by the first periodic AT+VER run, which is what starts connectWifi, or when the
	 * target SSID is not found. While it is true, onResume resumes the automatic connecter.
	 */
	private boolean isLoading = true;
	/**
	 * Makes the setup part of onResume run only once. onStop clears it, so coming back to the
	 * screen neither registers the receiver again nor shows the dialog again.
	 */
	private boolean isFirstLoad = true;
    private String latitude; // 纬度
    private String longitude; // 经度

	/**
	 * 0 marks the first run of addDevRunnabel. The runnable only tests for zero versus non-zero.
	 */
	private int addCount = 0;
	/**
	 * Runs in two steps. On the first run (addCount 0), it reloads WifiStatus with the typed
	 * password and reposts itself. On the next run, it calls addDevice. For example, if posted at
	 * t=0 after configuration, the reload happens at 0 and the HTTP request at about 3000 ms.
	 */
	private Runnable addDevRunnabel = new Runnable() {
		public void run() {
			if (addCount == 0) {
				addCount++;
				mLastWifiStatus.reload(wifiPwdText.getText().toString());
				handler.postDelayed(addDevRunnabel, 3000);
			} else {
				addDevice();

			}

		}
	};

	/**
	 * Created when the activity is constructed, so it posts to the main thread. It only carries
	 * addDevRunnabel.
	 */
	private Handler handler = new Handler();
	/**
	 * Makes sure MSG_ENTER_CMD is sent once for each connection to the module's network.
	 * handleEvent clears it when the connection drops.
	 */
	private boolean hasEnterCMD = false;
	/**
	 * Set when module discovery starts. While it is set, an empty discovery reply triggers another
	 * broadcast.
	 */
	private boolean hasReceiveIP = false;

	static {
		// Started before any instance exists, so getLooper in onCreate has a running looper.
		handlerThread.start();
	}

	/**
	 * Lets any thread show feedback. what codes: 0 is a string toast, 1 a resource toast with arg2
	 * as the long flag, 2 a resource dialog, 3 a string dialog, and 4 a dialog built from a
	 * Bundle.
	 */
	private Handler mNotifierHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				// 0 is the value of Toast.LENGTH_SHORT, so anything other than arg2 == 1 gives a
				// short toast.
				int duration = 0;
				if (msg.arg2 == 1) {
					duration = Toast.LENGTH_LONG;
				}
				Toast.makeText(mContext, msg.arg1, duration).show();
				break;
			case 2:
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.default_dialog_title)
						.setMessage(msg.arg1)
						.setPositiveButton(R.string.ok, null).create().show();
				break;
			case 3:
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.default_dialog_title)
						.setMessage(msg.obj.toString())
						.setPositiveButton(R.string.ok, null).create().show();
				break;

			case 4:
				AlertDialog.Builder builder = null;
				Bundle data = msg.getData();

				// A missing listener leaves the OK button with no action other than closing the
				// dialog.
				SimpleDialogListener l = null;
				if (data.getSerializable("listener") != null) {
					l = (SimpleDialogListener) data.getSerializable("listener");
				}

				builder = new AlertDialog.Builder(mContext)
						.setTitle(data.getString("title"))
						.setMessage(data.getString("message"))
						.setPositiveButton(R.string.ok, l);

				// The flag only adds a No button with no action. It does not change whether the
				// dialog can be cancelled.
				if (data.getBoolean("withCancelButton")) {
					builder.setNegativeButton(R.string.no, null);
				}

				builder.create().show();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Serializable so that simpleDialog can pass it through a Bundle. The base onClick does
	 * nothing, and callers override it with the work to do on OK.
	 */
	class SimpleDialogListener implements
			android.content.DialogInterface.OnClickListener, Serializable {
		private static final long serialVersionUID = 1L;

		public void onClick(DialogInterface dialog, int which) {

		}

	}

	void logD(String msgString) {
		// A null message is logged as the text "null" instead of being passed through.
		if (msgString == null) {
			msgString = "null";
		}

		Log.d(TAG, msgString);
	}

	void logW(String msgString) {
		if (msgString == null) {
			msgString = "null";
		}

		Log.w(TAG, msgString);
	}

	void toast(String msgString) {

		if (msgString == null) {
			msgString = "null";
		}

		// Goes through mNotifierHandler so it can be called from background threads. The toast
		// appears when the handler runs.
		Message msg = mNotifierHandler.obtainMessage(0);

		msg.obj = msgString;
		mNotifierHandler.sendMessage(msg);
	}

	void toast(int resid, boolean showLong) {

		Message msg = mNotifierHandler.obtainMessage(1);

		msg.arg1 = resid;
		msg.arg2 = showLong ? 1 : 0;
		mNotifierHandler.sendMessage(msg);
	}

	/**
	 * Packs everything into a what=4 message. The cancelable argument becomes the withCancelButton
	 * flag.
	 */
	void simpleDialog(String title, String msgString, boolean cancelable,
			SimpleDialogListener l) {

		Message msg = mNotifierHandler.obtainMessage(4);
		Bundle data = new Bundle();

		data.putSerializable("listener", l);
		data.putString("title", title);
		data.putString("message", msgString);
		data.putBoolean("withCancelButton", cancelable);
		msg.setData(data);

		mNotifierHandler.sendMessage(msg);
	}

	/**
	 * Built in the constructor and registered in onResume. It is unregistered in onDestroy or
	 * after a successful configuration, whichever comes first.
	 */
	private final IntentFilter mFilter;
	private final BroadcastReceiver mReceiver;

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
		// The SSID and password are filled in only when onCreate found a target network. The
		// password comes from the intent extra SMLK_WIFI_PSW_KEY.
		if (mConnect2ScanResult != null) {
			ssidText.setText(mConnect2ScanResult.SSID);
			if (getIntent() != null) {
				wifiPwdText
						.setText(getIntent().getStringExtra("SMLK_WIFI_PSW_KEY"));
			}
		}
		// Each edit calls updateViews(true), so the connect button follows whether the password is
		// empty.
		final TextWatcher pwdChange = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateViews(true);
			}
		};
		wifiPwdText.addTextChangedListener(pwdChange);
		// Puts the caret at the end whenever the field gains focus.
		wifiPwdText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					wifiPwdText.setSelection(wifiPwdText.getText().length());
				}
			}
		});

		wifiPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows the password as plain text, unchecked masks it. The watcher is
				// detached so the type switch and caret move do not run updateViews.
				wifiPwdText.removeTextChangedListener(pwdChange);
				wifiPwdText
						.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT
								: InputType.TYPE_CLASS_TEXT
										| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				wifiPwdText.setSelection(wifiPwdText.getText().length());
				wifiPwdText.addTextChangedListener(pwdChange);
			}
		});
		connectButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		mToggleButton = (CheckBox) F(R.id.togggle);
		mStatusTextView = (TextView) F(R.id.mStatusTextView);
		// Underlines the status line and draws it with antialiasing.
		Paint t = mStatusTextView.getPaint();
		t.setAntiAlias(true);
		t.setUnderlineText(true);
		ssidText = (TextView) F(R.id.ssidText);
		wifiPwdText = (EditText) F(R.id.wifiPwdText);
		connectButton = (TextView) F(R.id.connectButton);
		wifiPwdCheck = (CheckBox) F(R.id.wifiPwdCheck);
	}

	@Override
	protected void processClick(View v) {

	}

	public APSmartlinkActivity() {

		// No Context is needed yet. Every object built here uses mContext only inside callbacks
		// that run later.
		mFilter = new IntentFilter();
		mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		mFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
		mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);

		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				handleEvent(intent);
			}
		};

		// 广播查找模块信息
		mScanBroadcast = new UdpBroadcast() {
			@Override
			public void onReceived(List<DatagramPacket> packets) {
				// When a module answers, the first one is saved under generateNetworkKey, the
				// broadcast socket is closed, and MSG_ENTER_CMD is sent once, cancelling any
				// pending retry. When nothing is decoded and discovery has started, the scan
				// command is broadcast again, so discovery repeats until a module answers or a
				// disconnect clears hasReceiveIP.
				mModules = Utils.decodePackets(mContext, packets);
				if (mModules != null && mModules.size() > 0
						&& mModules.get(0) != null) {
					Log.e(TAG, "ScanBroadcast: save the module info in local file:"
							+ String.valueOf((Object) mModules.get(0)));
					Utils.saveDevice(mContext, generateNetworkKey(), mModules.get(0));
					mScanBroadcast.close();
					if (isRun && !hasEnterCMD) {
						mNetworkHandler.removeMessages(MSG_RETRY_ENTER_CMD);
						mNetworkHandler.sendEmptyMessage(MSG_ENTER_CMD);
						hasEnterCMD = true;
					}
				} else {
					logD("ScanBroadcast: not find any module info");
					if (hasReceiveIP) {
						mScanBroadcast.open();
						mScanBroadcast.send(Utils.getCMDScanModules(mContext));
					}
				}
			}
		};

		mLatestAccessPoints = new ArrayList<>();

		mATCommandListener = new ATCommandListener() {

			public void onResponse(String response) {

				Log.d(TAG, "onResponse:" + response);
				// Only an exact "+ok", or text starting with "+ERR", within 2000 ms of the last
				// command is kept. For example, with a command sent at t=10000, "+ok\r\n" arriving
				// at t=10500 is stored and wakes the waiter, while the same reply at t=12500 is
				// dropped.
				response = response.trim();

				if ((response.equals("+ok") || response.startsWith("+ERR"))
						&& (System.currentTimeMillis() - mLastCMD < 2000)) {

					synchronized (mAtResponse) {
						mAtResponse.setLength(0);
						mAtResponse.append(response);
						mAtResponse.notifyAll();
					}
				}
			}

			public void onEnterCMDMode(boolean enter) {
				updateViews(enter);
				// Appending "+ok" leaves the buffer non-empty, which is what the 15 s wait in
				// switchModule2STA checks for.
				if (enter) {// 唤醒等待重新进入命令模式的线程
					synchronized (mAtResponse) {
						mAtResponse.append("+ok");
						mAtResponse.notifyAll();
					}
				}

				// The class-level lock makes the mIsCMDMode check, the repeater creation and the
				// state write happen as one step. Once in command mode, later results, including
				// failures, are ignored until handleEvent clears mIsCMDMode on disconnect.
				synchronized (APSmartlinkActivity.class) {
					if (mIsCMDMode)
						;// 已处于命令模式时跳过
					else {
						if (enter) {
							Log.e(TAG, "onEnterCMDMode:" + enter);
							mStatusTextView.setText(null);
							// 定时发送AT指令
							if (null == mTestCmdRepeater) {

								// Every 30 seconds it sends a version query. Its first run also
								// starts connectWifi once, because isLoading is then cleared.
								mTestCmdRepeater = new Repeater(
										30 * DateUtils.SECOND_IN_MILLIS) {

									@Override
									public void repeateAction() {

										mATCommand.send("AT+VER\r\n");
										if (isLoading) {
											isLoading = false;
											connectWifi();
										}
										Log.e(TAG,
												"onEnterCMDMode:send:CMD_VER");

									}
								};

								mTestCmdRepeater.resume();

							}

						} else {

							// For example, failures 1 to 3 retry quietly. From the fourth failure
							// on, red failure text is shown, and each failure still schedules a
							// retry 1000 ms later unless the activity is exiting.
							mFailedTimes++;

							// 失败3次之后显示提示
							if (mFailedTimes > 3) {
								showStatusText(R.color.color_red,
										getString(R.string.enter_cmd_mode_failed));
							}
							// 进入命令模式失败，延时重试
							if (!mIsExit) {
								Log.e(TAG,
										"onEnterCMDMode: Retry to enter CMD mode again for times");

								mNetworkHandler.sendEmptyMessageDelayed(
										MSG_RETRY_ENTER_CMD, 1000);
							}
						}
						mIsCMDMode = enter;
					}
				}
			}

			public void onSendFile(boolean success) {
			}

			public void onResponseOfSendFile(String response) {
			}

			public void onReload(boolean success) {
			}

			public void onReset(boolean success) {
			}

			public void onExitCMDMode(boolean arg0, NetworkProtocol arg1) {
				logD("onExitCMDMode:" + arg0);
			}
		};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apsmartlink);
		setProgressBarIndeterminateVisibility(true);

		// Starts a scan but reads the results cached so far. The target is the last saved scan
		// result, refreshed by a current result with the same BSSID. A BSSID stored in WifiStatus
		// takes priority, but a saved result is kept if nothing matches it. BSSIDs are compared
		// with double quotes removed.
		mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		mWifiManager.startScan();
		List<ScanResult> scanResults = mWifiManager.getScanResults();
		mConnect2ScanResult = Utils.getLastScanResult(mContext);
		mLastWifiStatus = WifiStatus.getInstanse(mContext);
		String bssid = mLastWifiStatus.getBSSID();

		// 按BSSID在扫描结果中查找要连接的wifi
		if (bssid != null) {
			if (scanResults != null) {
				ScanResult matched = null;
				for (int i = 0; i < scanResults.size(); i++) {
					if (Utils.removeDoubleQuotes(scanResults.get(i).BSSID)
							.equals(Utils.removeDoubleQuotes(bssid))) {
						matched = scanResults.get(i);
						break;
					}
				}
				if (matched != null) {
					mConnect2ScanResult = matched;
				}
			}
		} else if (mConnect2ScanResult != null && scanResults != null) {
			for (int i = 0; i < scanResults.size(); i++) {
				if (Utils.removeDoubleQuotes(scanResults.get(i).BSSID)
						.equals(Utils.removeDoubleQuotes(mConnect2ScanResult.BSSID))) {
					mConnect2ScanResult = scanResults.get(i);
					break;
				}
			}
		}

		progressDialog = ProgressDialogUtil.getProgressDialogUtil(mContext);
		// WifiEnabler is given the progress dialog's text view, and onDestroy later rewrites that
		// text.
		mWifiEnabler = new WifiEnabler(mContext, progressDialog.getText());
		mScanner = new Scanner(mContext);
		// Callbacks run on the shared background looper. connectOpenNone enables the given
		// network. onSsidNotFind ends the flow, checking isRun again on the UI thread because the
		// activity may have been destroyed after the runnable was posted.
		mWifiAutomaticConnecter = new WifiAutomaticConnecter(mContext,
				handlerThread.getLooper()) {

			@Override
			public void connectOpenNone(AccessPoint accessPoint, int networkId) {
				connect(networkId);
			}

			@Override
			public void onSsidNotFind() {
				if (isRun) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isRun) {
								// Clearing isLoading stops onResume from resuming the connecter.
								// DevDetailActivity gets the not-found flag before the screen
								// closes.
								addCount = 30;
								isLoading = false;
								DevDetailActivity.setApNotFound(true);
								finish();
							}
						}
					});
				}
			}
		};

		// The module IP is set later, in MSG_ENTER_CMD. ATCommand sends over this socket and
		// reports back to mATCommandListener.
		mUdpUnicast = new UdpUnicast();
		mUdpUnicast.setPort(Utils.getUdpPort(mContext));
		mATCommand = new ATCommand(mUdpUnicast);
		mATCommand.setListener(mATCommandListener);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();

		if (isFirstLoad) {
			progressDialog.setCancelable(false);
			// Every key event pops the fragment back stack. Returning false leaves the key to the
			// dialog's default handling, and because the dialog is not cancelable, Back does not
			// close it.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_BACK){
						Log.e(TAG, "onKey: ");
					}
					getFragmentManager().popBackStackImmediate();
					return false;
				}
			});
			progressDialog.setMessage("");
			progressDialog.show();

			isRun = true;
			mWifiEnabler.resume();
			registerReceiver(mReceiver, mFilter);

			// 如果wifi处于关闭状态，延时启动wifi
			if (!mWifiManager.isWifiEnabled()) {
				logD("Wifi is not enable, enable it in 2 seconds!");
				mNetworkHandler.sendEmptyMessageDelayed(MSG_ENABLE_WIFI, 2000);
			}
		}

			// Runs on every resume, not just the first, because onStop pauses the connecter while
			// the search may still be running.
			if (isLoading) {
				mWifiAutomaticConnecter.resume();
				Log.e(TAG, "onResume: mWifiAutomaticConnecter.resume()");
			}

	}

	private void dialogDismiss() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the later onResume setup from registering the receiver twice.
		isFirstLoad = false;
		mWifiAutomaticConnecter.pause();// 暂停连接该wifi
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// isRun is cleared first so that callbacks still queued find the activity already
		// stopping.
		isRun = false;
		progressDialog.setText(getString(R.string.java_connection));
		mWifiEnabler.pause();

		// The receiver may already be unregistered by the success path in onPostExecute.
		// unregisterReceiver throws IllegalArgumentException in that case, so the exception is
		// swallowed.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}

		mScanner.pause();
		if (!mIsCMDMode)
			mScanBroadcast.close();

		handler.removeCallbacks(addDevRunnabel);
		mIsExit = true;
		// Sent before closeActions, which closes the unicast socket this uses.
		mUdpUnicast.send("AT+Q\r");

		closeActions();
		mLastWifiStatus.reload(wifiPwdText.getText().toString());
		dialogDismiss();
		Log.e(TAG, "onDestroy: ");

	}

	/**
	 * Finds the visible access point whose BSSID matches the target, then compares its SSID and
	 * capabilities with the target. If both changed on a secured network, the user confirms and
	 * must press connect. Any other SSID change is confirmed and then sends the new settings. If
	 * only security changed to a secured type, the user confirms. If it changed to open, the new
	 * result is adopted silently. When nothing changed or nothing matched, the input is validated
	 * and the module switched.
	 */
	private void connectWifi() {
		Log.e(TAG, "connectWifi: "+mConnect2ScanResult);
		if (null != mConnect2ScanResult) {
			List<AccessPoint> accessPoints = updateAccessPoints();
			AccessPoint connect2AccessPoint = null;
			for (AccessPoint ap : accessPoints) {

				// There is no break, so the last matching access point wins.
				if (scanResultEquals(ap.getScanResult(), mConnect2ScanResult)) {
					connect2AccessPoint = ap;
				}
			}

			if (null != connect2AccessPoint
					&& null != connect2AccessPoint.getScanResult()) {
				final ScanResult connect2ScanResult = connect2AccessPoint
						.getScanResult();
				boolean isDifferentSsidAsConfigured = false;
				boolean isDifferentCapabilitiesAsConfigured = false;
				if (mConnect2ScanResult.SSID != null
						&& !mConnect2ScanResult.SSID
								.equals(connect2ScanResult.SSID)) {
					isDifferentSsidAsConfigured = true;
				}
				if (mConnect2ScanResult.capabilities != null
						&& !mConnect2ScanResult.capabilities
								.equals(connect2ScanResult.capabilities)) {
					isDifferentCapabilitiesAsConfigured = true;
				}
				boolean isNoPasswordNetwork = "open,none".equals(Utils.parseSecurity(
						connect2ScanResult.capabilities));

				if (isDifferentSsidAsConfigured
						&& isDifferentCapabilitiesAsConfigured
						&& !isNoPasswordNetwork) {
					simpleDialog(
							getString(R.string.network_changed_title,
									mConnect2ScanResult.SSID),
							getString(R.string.network_changed_msg_ssid_capabilites,
									connect2ScanResult.SSID),
							true,
							new SimpleDialogListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ssidText.setText(connect2ScanResult.SSID);
									mConnect2ScanResult = connect2ScanResult;
									updateViews(true);
								}
							});
					return;
				} else if (isDifferentSsidAsConfigured
						&& isDifferentCapabilitiesAsConfigured
						&& isNoPasswordNetwork
						|| isDifferentSsidAsConfigured) {
					// This branch handles any SSID change the first branch missed. Because &&
					// binds tighter than ||, the condition reduces to isDifferentSsidAsConfigured.
					simpleDialog(
							getString(R.string.network_changed_title,
									mConnect2ScanResult.SSID),
							getString(R.string.network_changed_msg_ssid,
									connect2ScanResult.SSID),
							true,
							new SimpleDialogListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ssidText.setText(connect2ScanResult.SSID);
									mConnect2ScanResult = connect2ScanResult;
									if (checkSsidPasswordInput()) {
										switchModule2STA(
												mConnect2ScanResult,
												wifiPwdText.getText().toString());
									}
								}
							});
					return;
				} else if (isDifferentCapabilitiesAsConfigured) {
					if (!isNoPasswordNetwork) {
						simpleDialog(
								getString(R.string.network_changed_title,
										mConnect2ScanResult.SSID),
								getString(R.string.network_changed_msg_capabilites),
								true,
								new SimpleDialogListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										mConnect2ScanResult = connect2ScanResult;
										updateViews(true);
									}
								});
						return;
					} else {
						mConnect2ScanResult = connect2ScanResult;
					}
				}
			}

			if (checkSsidPasswordInput()) {
				// 开始切换模块到sta模式,即连入无线路由器的无线网络
				switchModule2STA(mConnect2ScanResult, wifiPwdText.getText()
						.toString());
			}
		}
	}

	/**
	 * false disables the password field and the connect button and focuses the SSID. true sets
	 * them by security: on a secured network, connect is enabled only when the password is
	 * non-empty; on an open network, connect is enabled and the password is disabled. Without a
	 * target, connect is disabled whatever the argument.
	 */
	private void updateViews(boolean overwriteInput) {
		if (!overwriteInput && wifiPwdText.isEnabled()) {
			wifiPwdText.setEnabled(overwriteInput);
		}
		if (mConnect2ScanResult == null) {
			connectButton.setEnabled(false);
			ssidText.requestFocus();
			return;
		}
		if (overwriteInput) {
			if (!"open,none".equals(Utils
					.parseSecurity(mConnect2ScanResult.capabilities))) {
				connectButton.setEnabled(wifiPwdText.getText().length() != 0);
				if (!wifiPwdText.isEnabled())
					wifiPwdText.setEnabled(true);
				wifiPwdText.requestFocus();
				wifiPwdText.setSelection(wifiPwdText.getText().length());
			} else {
				if (!connectButton.isEnabled())
					connectButton.setEnabled(true);
				if (wifiPwdText.isEnabled())
					wifiPwdText.setEnabled(false);
			}
		} else {
			if (connectButton.isEnabled())
				connectButton.setEnabled(false);
			ssidText.requestFocus();
		}
	}

	private boolean checkSsidPasswordInput() {
		Log.e(TAG, "checkSsidPasswordInput: ");
		// Open networks skip the checks. An empty password on a secured network fails, and a WEP
		// key that Utils.checkWepType rejects with -1 fails. Any other non-empty password passes,
		// for example "abc" on WPA.
		String password = wifiPwdText.getText().toString();
		String secure = Utils.parseSecurity(mConnect2ScanResult.capabilities);
		if (null == secure || secure.equals("open,none")) {
			// 开放网络无需校验密码
		} else if (password.length() == 0) {
			simpleDialog(getString(R.string.warning),
					getString(R.string.password_not_empty, mConnect2ScanResult.SSID), false, null);

			return false;
		} else if (secure.equals("wep")) // 判断密码是否合法
		{
			int wepType = Utils.checkWepType(password);
			System.out.println("wepType: " + wepType);
			if (wepType == -1) {
				simpleDialog(getString(R.string.warning),
						getString(R.string.wep_password_invalid), false, null);

				return false;
			}
		}
		// The target and its password are saved before returning true, so they are stored before
		// any AT command is sent.
		Utils.saveLastScanResult(mContext.getApplicationContext(),
				mConnect2ScanResult);
		Utils.saveScanResultPassword(mContext.getApplicationContext(),
				mConnect2ScanResult, password);
		return true;
	}

	private void switchModule2STA(final ScanResult scanResult,
			final String password) {

		// doInBackground sends the configuration commands off the UI thread and returns one of the
		// codes below. onPostExecute then either finishes setup or closes the screen.
		final AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {

			private static final int RESULT_SUCCESS = 0;		
			private static final int RESULT_CMD_MODE_FAILED = -1;
			private static final int RESULT_RESPONSE_ERROR = -2;
			private static final int RESULT_RESPONSE_TIME_OUT = -3;

			protected void onPreExecute() {
				showDialog(1);
			};

			@Override
			protected Integer doInBackground(Void... params) {

				StringBuffer response = new StringBuffer();

				// Probes command mode first. If there is no +ok, it enters command mode again and
				// waits up to 15 s. The buffer is cleared inside the lock before entering, so only
				// later writes count, and wait() releases the lock so the listener can write. Any
				// non-empty content lets the flow continue.
				if (!sendAtCmd("AT+\r", response)) {
					synchronized (mAtResponse) {
						logD("Try to enter into cmd mode again");
						mFailedTimes = 0;
						if (mTestCmdRepeater != null) {
							mTestCmdRepeater.pause();
						}
						mAtResponse.setLength(0);
						mATCommand.enterCMDMode();
						Log.e(TAG, "doInBackground: enterCMDMode");
						try {
							mAtResponse.wait(15 * DateUtils.SECOND_IN_MILLIS);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (mAtResponse.toString().trim().equals("")) {
						logW("Enter into cmd mode failed");

						return RESULT_CMD_MODE_FAILED;
					}
				}

				// Each step clears the response and stops on the first failure. An exact "+ERR"
				// maps to RESULT_RESPONSE_ERROR, and anything else to a timeout. For example, no
				// reply on either 2 s attempt returns -3.
				response.setLength(0);
				// 发送设置STA模式指令
				if (!sendAtCmd("AT+WMODE=STA\r\n", response)) {
					logW("Failed: send AT+WMODE=STA");
					return response.toString().equals("+ERR") ? RESULT_RESPONSE_ERROR
							: RESULT_RESPONSE_TIME_OUT;
				}
				response.setLength(0);
				// 发送设置SSID指令
				if (!sendAtCmd(Utils.generateWsssid(scanResult.SSID), response)) {
					logW("Failed: send AT+WSSSID=%s");
					return response.toString().equals("+ERR") ? RESULT_RESPONSE_ERROR
							: RESULT_RESPONSE_TIME_OUT;
				}
				response.setLength(0);
				// 发送设置密码指令
				if (!sendAtCmd(
						Utils.generateWskeyCmd(scanResult, password), response)) {
					logW("Failed: send AT+WSKEY=%s");
					return  response.toString().equals("+ERR") ? RESULT_RESPONSE_ERROR
								: RESULT_RESPONSE_TIME_OUT;
				}

				// The restart command is not waited on. The 300 ms pause gives it time to go out
				// before success is reported.
				sendAtCmd("AT+Z\r", null); // 重启模块

				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				return RESULT_SUCCESS;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// On success, it repeats the onDestroy teardown except for isRun and the dialog,
				// then starts addDevRunnabel from count 0, so registration follows about 3 s
				// later. Each failure sets the DevDetailActivity failure flag, updates the dialog
				// text and closes the screen.
				if (result != null) {
					switch (result) {
					case RESULT_SUCCESS:
						showStatusText(R.color.color_red,
								getString(R.string.ap_lost));
						progressDialog.setText(getString(R.string.reset_wait));

						// 退出初始化
						mWifiEnabler.pause();
						try {
							unregisterReceiver(mReceiver);
						} catch (Exception e) {
						}
						mScanner.pause();
						mWifiAutomaticConnecter.pause();// 暂停连接该wifi
						if (!mIsCMDMode)
							mScanBroadcast.close();
						mIsExit = true;
						mUdpUnicast.send("AT+Q\r");
						closeActions();
						addCount = 0;
						handler.post(addDevRunnabel);
						break;
					case RESULT_CMD_MODE_FAILED:
						progressDialog
								.setText(getString(R.string.enter_cmd_mode_failed));
						DevDetailActivity.setApconfigFail(true);
						finish();

						break;
					case RESULT_RESPONSE_ERROR:
					 progressDialog
					 .setText(getString(R.string.response_failed));
					 DevDetailActivity.setApconfigFail(true);
					 finish();
							break;
					case RESULT_RESPONSE_TIME_OUT:
						progressDialog
						.setText(getString(R.string.response_time_out));
						DevDetailActivity.setApconfigFail(true);
						finish();
						break;
					}

				}
			}
		};
		task.execute(null, null, null);
	}

	private void addDevice() {

		sendHttp();

	}

	private void sendHttp() {
		Map<String, String> hashMap;
		
		// group_id is sent only when the stored group id is positive. Otherwise the request has
		// only mac, house_id and coordinates.
		int houseId = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
		int deviceGroupId = Method.getDeviceGroupId(mContext);

		if (deviceGroupId <= 0) {
			hashMap = new HashMap<>();
			hashMap.put("mac",mac);
			hashMap.put("house_id", String.valueOf(houseId));
			hashMap.put("longitude", longitude);
			hashMap.put("latitude",latitude);
		} else {
			hashMap = new HashMap<>();
			String groupId = String.valueOf(deviceGroupId);
			hashMap.put("mac", mac);
			hashMap.put("house_id",String.valueOf(houseId));
			hashMap.put("group_id", groupId);
			hashMap.put("longitude", longitude);
			hashMap.put("latitude",latitude);
		}

		DeviceNetworkRequest.loadRequestAddNew(mContext, hashMap, new RequestNetworkReturn<String>() {
			@Override
			public void onSuccessResult(String result) {
				// A successful add clears the stored add_devices_group_id, cancels any pending add
				// step, shows the success toast and closes the screen.
				addCount = 30;
				PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);

				handler.removeCallbacks(addDevRunnabel);
				retPage(true);
				finish();
			}

			@Override
			public void onFailError(int code, String message) {
				// Code 400 is reported as add_fail, any other failure with its own message. The screen
				// then closes, as on success.
				if (code == 400) {
					Toast.makeText(mContext, getString(R.string.add_fail), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}
				finish();
			}
		});
		}



	private void retPage(boolean isSuccess) {

		// Only the true case does anything. It shows the localized success text through showToast.
		if (isSuccess) {
			Map<String, Object> info = new HashMap<>();
			info.put("USER_NAME", UserInfo.UserInfo.getUserName());

			showToast(getResources().getString(R.string.lang_config_sucess));
		}

	}

	/**
	 * Makes up to two attempts. Each attempt clears the buffer, stamps mLastCMD, sends, and waits
	 * up to 2 s. "+ok" returns true and appends "+ok" to response. "+ERR" stops retrying and
	 * returns false. A timeout or any other text tries again, so one command can take about 4 s at
	 * worst. The repeater is paused around the exchange and resumed with a delay afterwards.
	 */
	private boolean sendAtCmd(String command, StringBuffer response) {
		if (mTestCmdRepeater != null) {
			mTestCmdRepeater.pause();//先暂停定时发送指令的任务
		}
		
		boolean returnValue = false;
		for (int i = 0; i < 2; i++) {// 发送指令重试次数

			synchronized (mAtResponse) {
				mAtResponse.setLength(0);
				if (mATCommand != null) {
					mLastCMD = System.currentTimeMillis();
					mATCommand.send(command);
				}
				if (!"AT+Z\r".equals(command)) {// 如果不是重启模块指令 接收指令返回值
					try {
						mAtResponse.wait(2 * DateUtils.SECOND_IN_MILLIS);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Also read after a wake-up by onEnterCMDMode's notifyAll, so appended "+ok"
					// text counts here as well.
					String atResponse = mAtResponse.toString().trim();
					Log.e(TAG, "response of test enter cmd mode : "
							+ atResponse);
					if (atResponse.equals("+ok")) {

						if (response != null)
							response.append("+ok");
						returnValue = true;
						break;
					} else if (atResponse.startsWith("+ERR")) {
						if (response != null) {
							response.append("+ERR");
						}
						break;
					}
				} else {
					returnValue = true;
				}
			}
		}
		
		if (mTestCmdRepeater != null) {
			mTestCmdRepeater.resumeWithDelay();
		}
		
		return returnValue;
	}

	/**
	 * Cancels pending retries, closes both UDP sockets and pauses the repeater. It does not change
	 * mIsCMDMode.
	 */
	private void closeActions() {
		mNetworkHandler.removeMessages(MSG_RETRY_ENTER_CMD);
		mScanBroadcast.close();
		mUdpUnicast.close();
		if (mTestCmdRepeater != null) {
			mTestCmdRepeater.pause();
		}

	}

	private void connect(final int networkId) {
		// -1 means there is no network id to enable.
		if (networkId == -1) {
			return;
		}

		// true disables every other saved network, so the phone reconnects only to this one. The
		// refreshed list follows.
		mWifiManager.enableNetwork(networkId, true);
		mWifiManager.saveConfiguration();
		mWifiManager.reconnect();

		updateAccessPoints();
	}

	/**
	 * Re-enables each saved network that is not ENABLED, without disabling others. This undoes the
	 * exclusive enable done by connect.
	 */
	private void enableNetworks() {
		int count = mLatestAccessPoints.size();
		for (int i = count - 1; i >= 0; --i) {
			AccessPoint accessPoint = mLatestAccessPoints.get(i);
			WifiConfiguration config = accessPoint.getConfig();
			if (config != null && config.status != WifiConfiguration.Status.ENABLED) {
				mWifiManager.enableNetwork(config.networkId, false);
			}
		}
	}

	/**
	 * Synchronized because it runs from broadcasts on the UI thread and also from connect(), which
	 * the automatic connecter calls on its background looper. The returned list, which is also
	 * copied into mLatestAccessPoints, holds one AccessPoint per visible scan result.
	 */
	private synchronized List<AccessPoint> updateAccessPoints() {
		final List<AccessPoint> availAps = new ArrayList<>();
		final List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				// CURRENT becomes ENABLED, and DISABLED becomes CURRENT while mResetNetworks is
				// set. Other statuses are left as they are.
				if (config.status == WifiConfiguration.Status.CURRENT) {
					config.status = WifiConfiguration.Status.ENABLED;
				} else if (mResetNetworks
						&& config.status == WifiConfiguration.Status.DISABLED) {
					config.status = WifiConfiguration.Status.CURRENT;
				}
				AccessPoint accessPoint = new AccessPoint(mContext, config);
				accessPoint.update(mLastInfo, mLastState);
				availAps.add(accessPoint);
			}
		}
		List<AccessPoint> accessPoints = new ArrayList<>();
		final List<ScanResult> results = mWifiManager.getScanResults();
		if (results != null) {
			// Results with an empty or null SSID are skipped, and so are ad-hoc networks, whose
			// capabilities contain [IBSS].
			for (ScanResult result : results) {
				// Ignore hidden SSIDs
				if (result.SSID == null || result.SSID.length() == 0 || result.capabilities.contains("[IBSS]")) {
					continue;
				}
                AccessPoint accessPoint = new AccessPoint(mContext, result);
				accessPoints.add(accessPoint);
				for (AccessPoint availAp : availAps) {
					availAp.update(result);
				}
			}
		}
		mLatestAccessPoints.clear();
		mLatestAccessPoints.addAll(accessPoints);
		return accessPoints;
	}

	private void handleEvent(Intent intent) {

		String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			updateWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_UNKNOWN));
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			updateAccessPoints();
		} else if (WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)) {
			updateAccessPoints();
		} else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
			updateConnectionState(WifiInfo
					.getDetailedStateOf((SupplicantState) intent
							.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)));
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo info = (NetworkInfo) intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

			// The network-state extra is read without a null check.
			DetailedState state = info.getDetailedState();
			logD(state.name());

			// getSSID wraps UTF-8 names in double quotes, so those are removed before comparing
			// with the module's SSID.
			String currentSSid = AccessPoint.removeDoubleQuotes(mWifiManager
					.getConnectionInfo().getSSID());

			if (state == DetailedState.CONNECTED && null != currentSSid) {
				logD(currentSSid + " is connected.");

				// On the module's network, discovery starts once for each connection and the
				// status shows the network name. On any other network, the phone disconnects so it
				// does not stay there.
				if (currentSSid.equals(Utils.getSettingApSSID(mContext))) {
					if (!mIsCMDMode) {

						if (!hasReceiveIP) {
							logD("Start to broadcast to find module info...");
							hasReceiveIP = true;
							mScanBroadcast.open();
							mScanBroadcast.send(Utils.getCMDScanModules(mContext));
						}

						showStatusText(R.color.material_blue_grey_800,
								getString(R.string.connected_ap, Utils.getSettingApSSID(mContext)));
					}
				} else {
					mWifiManager.disconnect();
				}

			} else if (state == DetailedState.DISCONNECTED || state == DetailedState.OBTAINING_IPADDR) {
				// Dropping the connection or re-acquiring an address resets all command-mode
				// state. The next connection to the module then starts discovery again from
				// scratch.
				mIsCMDMode = false;
				Log.e(TAG, "handleEvent: mIsCMDMode = false");
				
				closeActions();
				updateViews(false);
				showStatusText(R.color.color_red, getString(R.string.ap_lost));
				setProgressBarIndeterminateVisibility(true);
				hasEnterCMD = false;
				hasReceiveIP = false;
			}

			updateConnectionState(state);
		} else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
			// null keeps mLastState, so a signal change only refreshes the cached info.
			updateConnectionState(null);
		}
	}

	/**
	 * The scanner is paused while Wi-Fi is off or while an address is being obtained, and resumed
	 * otherwise. Connection info is cached and pushed to each listed access point, and on
	 * CONNECTED, DISCONNECTED or FAILED the list is rebuilt and saved networks are re-enabled.
	 */
	private void updateConnectionState(DetailedState state) {
		if (!mWifiManager.isWifiEnabled()) {
			mScanner.pause();
			return;
		} else if (state == DetailedState.OBTAINING_IPADDR) {
			mScanner.pause();
		} else {
			mScanner.resume();
		}

		mLastInfo = mWifiManager.getConnectionInfo();
		if (state != null) {
			mLastState = state;
		}

		for (int i = mLatestAccessPoints.size() - 1; i >= 0; --i) {
			mLatestAccessPoints.get(i).update(mLastInfo, mLastState);
		}

		if (mResetNetworks
				&& (state == DetailedState.CONNECTED
						|| state == DetailedState.DISCONNECTED || state == DetailedState.FAILED)) {
			updateAccessPoints();
			enableNetworks();
		}
	}

	private void updateWifiState(int state) {

		// Only the fully enabled state resumes scanning. Enabling, disabling and unknown all pause
		// it and empty the list.
		switch (state) {
		case WifiManager.WIFI_STATE_ENABLED:
			mScanner.resume();
			updateAccessPoints();
			break;
		default:
			mScanner.pause();
			mLatestAccessPoints.clear();
		}

	}

	private String generateNetworkKey() {

		String networkKey = null;
		// Uses the BSSID of the current connection. If there is no connection info or BSSID, it
		// falls back to the module's network SSID.
		WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		if (null == wifiInfo || null == wifiInfo.getBSSID()) {
			networkKey = Utils.getSettingApSSID(mContext);
		} else {
			networkKey = wifiInfo.getBSSID();
		}

		return networkKey;
	}

	/**
	 * Created when the activity is constructed, so messages run on the main thread. Blocking work,
	 * meaning command-mode entry and the Wi-Fi restart, is moved to new threads.
	 */
	private final Handler mNetworkHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_ENTER_CMD:

				logD("try to enter cmd mode");
				// mModules is non-empty here because MSG_ENTER_CMD is sent only after decoding
				// found a module.
				mUdpUnicast.setIp(mModules.get(0).getIp());
				mac = mModules.get(0).getMac();
				Log.e(TAG,
						"mac: " + mModules.get(0).getMac());
				mUdpUnicast.open();

				mFailedTimes = 0;

				new Thread(new Runnable() {

					@Override
					public void run() {

						mATCommand.enterCMDMode();
					}
				}).start();
				break;
			case MSG_ENABLE_WIFI: {
				mToggleButton.setChecked(true);
			}
				break;
			case MSG_RETRY_ENTER_CMD:
				setProgressBarIndeterminateVisibility(true);
				 if (mFailedTimes > 3)
					 showStatusText(R.color.material_blue_grey_800,
							 getString(R.string.retry));
				 else
					 showStatusText(R.color.material_blue_grey_800,
								getString(R.string.waitting));
				// 发送AT+Q指令，发送失败则重启wifi
				new Thread(new Runnable() {
					public void run() {
						// If AT+Q sends, command-mode entry is tried again after 300 ms. If the
						// send fails, Wi-Fi is turned off and on 600 ms apart and the phone
						// reassociates, and the resulting broadcasts restart discovery.
						if(mUdpUnicast.send("AT+Q\r")){
							
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
							}
							mATCommand.enterCMDMode();
						}else{
							
							mWifiManager.setWifiEnabled(false);
							try {
								Thread.sleep(600);
							} catch (InterruptedException e) {
							}
							
							mWifiManager.setWifiEnabled(true);
							mWifiManager.reassociate();
						}
						
					};
				}).start();
				
				
				break;
			default:
				break;
			}

		}
	};

	private void showStatusText(int colorid, String status) {

		// -1 means gray. Any other value is read as a color resource id.
		if (colorid == -1) {
			mStatusTextView.setTextColor(Color.GRAY);
		} else {
			mStatusTextView.setTextColor(getResources().getColor(colorid));
		}

		mStatusTextView.setText(status);
	}

	/**
	 * Compares only trimmed BSSIDs. A null scan result or a null BSSID on either side gives false,
	 * and SSIDs are not compared.
	 */
	private boolean scanResultEquals(ScanResult scanResult1,
			ScanResult scanResult2) {
		if (scanResult1 == null || scanResult1.BSSID == null) {
			return false;
		}
		if (scanResult2 == null || scanResult2.BSSID == null) {
			return false;
		}
		if (scanResult1.BSSID.trim().equals(scanResult2.BSSID.trim())) {
			return true;
		}

		return false;
	}

	private void showToast(String text) {
		// The toast is created with null text. The cast assumes the default toast view is a
		// LinearLayout, to which a large, white, centered TextView with the real text is added.
		Toast toast = Toast.makeText(mContext, null, Toast.LENGTH_LONG);
		View view = toast.getView();
		LinearLayout linearLayout = (LinearLayout) view;
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		TextView t = new TextView(mContext);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		t.setLayoutParams(layoutParams);
		t.setGravity(Gravity.CENTER);
		t.setTextColor(Color.WHITE);
		t.setTextSize(20);
		t.setText(text);
		linearLayout.addView(t);
		toast.show();
	}

}

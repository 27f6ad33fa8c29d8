/*
 * Adds a device by an identifier read either from a QR code or typed by hand. A HMS Scan Kit
 * RemoteView is built in onCreate, limited to a centred square, placed in the rim frame, and
 * forwarded every lifecycle call from onStart to onDestroy; an animated line runs over it while
 * resumed. A decoded value, or the confirm button, goes to initSendHttp, which posts the
 * identifier with an optional group id and shows a dialog for the outcome. The blZXing flag lets
 * one scan result send at a time until a failed request re-arms it.
 */
package com.cn.draretro.android.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.CustomProgressDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.ProgressDialogUtil;
import com.cn.draretro.android.view.Constants;
import com.cn.draretro.android.view.StateButton;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

public class ScanQrActivity extends BaseActivity {

	private TranslateAnimation animation;

	View line;

	int mSceenWidth;

	int mSceenHeight;


	/**
	 * Side of the scan square in dp; it is multiplied by the screen density before use.
	 */
	final int SCAN_FRAME_SIZE = 340;

	FrameLayout frameLayout;
	private RemoteView remoteView;
	RelativeLayout heand_view_back_layout;
	TextView heand_view_title_text;

	EditText deviceIdAdd;
	StateButton devAddBtnConfirm;

	private String latitude = "";
	private String longitude = "";

	@Override
	protected void initView() {

	}

	@Override
	protected void bindEvent() {

	}

	private CustomProgressDialog progressDialog = null;
	/**
	 * True while a scanned value may be sent; only the failure dialog's confirm action sets it
	 * back after a scan clears it.
	 */
	boolean blZXing = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_scan_qr);

		heand_view_back_layout = findViewById(R.id.heand_view_back_layout);
		heand_view_title_text = findViewById(R.id.heand_view_title_text);

		deviceIdAdd = findViewById(R.id.deviceIdAdd);
		devAddBtnConfirm = findViewById(R.id.devAddBtnConfirm);

		heand_view_title_text.setText("扫一扫");

		heand_view_back_layout.setOnClickListener(v -> finish());

		progressDialog = ProgressDialogUtil.getProgressDialogUtil(mContext);
		progressDialog.setMessage("添加中");

		// Typed identifiers bypass the blZXing gate, so any non-empty text is sent, and either
		// network callback dismisses the progress dialog shown here.
		devAddBtnConfirm.setOnClickListener(v -> {
			String devID = deviceIdAdd.getText().toString();
			if (!TextUtils.isEmpty(devID)) {
				progressDialog.show();
				initSendHttp(devID);
			} else {
				Toast.makeText(mContext, "请输入正确的MAC地址", Toast.LENGTH_SHORT).show();
			}
		});

		line = (View) findViewById(R.id.scan_qr_line);

		frameLayout = (FrameLayout) findViewById(R.id.scan_qr_rim);

		float scale = this.getResources().getDisplayMetrics().density;
		mSceenWidth = getResources().getDisplayMetrics().widthPixels;
		mSceenHeight = getResources().getDisplayMetrics().heightPixels;
		Rect rect = new Rect();
		// Centres the square on the screen in pixels. With density 3 on a 1080 x 2340 screen, 340
		// dp is 1020 px and half of that is 510, giving left 30, right 1050, top 660 and bottom
		// 1680.
		rect.left = mSceenWidth / 2 - (int) (SCAN_FRAME_SIZE * scale) / 2;
		rect.right = mSceenWidth / 2 + (int) (SCAN_FRAME_SIZE * scale) / 2;
		rect.top = mSceenHeight / 2 - (int) (SCAN_FRAME_SIZE * scale) / 2;
		rect.bottom = mSceenHeight / 2 + (int) (SCAN_FRAME_SIZE * scale) / 2;

		// 2.初始化RemoteView 并设置参数
		remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect)
				// 3.指定解码格式，必选
				.setFormat(0).build();
		//生命周期方法，必选
		remoteView.onCreate(savedInstanceState);
		//设置 Ccallback，必选
		remoteView.setOnResultCallback(new OnResultCallback() {
			@Override
			public void onResult(HmsScan[] result) {
				// A usable result needs a non-null first entry with non-empty text. Anything else
				// vibrates, returns result_type 2 and an empty result_string with RESULT_OK, and
				// closes the screen.
				if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
					setVibrator();
					String devID = result[0].originalValue;
					if (!TextUtils.isEmpty(devID) && blZXing) {
						// Cleared before sending so further callbacks from the still-running
						// scanner are ignored for this attempt.
						blZXing = false;
						deviceIdAdd.setText(devID);
						initSendHttp(devID);
					}
				} else {
					setVibrator();
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("result_type", 2);
					bundle.putString("result_string", "");
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();

				}
			}
		});

		// 4.设置布局参数
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		frameLayout.addView(remoteView, params);

	}

	/**
	 * Vibrates for 200 ms on every scan callback, whether or not the callback decoded anything.
	 */
	private void setVibrator() {
		/** 设置震动提示 */
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//生命周期方法，必选
		if (remoteView != null) {
			remoteView.onResume();
		}
		if (animation == null) {
			animation = new TranslateAnimation(0, 0, 0, 720);
		}
		line.setVisibility(View.VISIBLE);
		animation.setDuration(2000);
		animation.setRepeatCount(TranslateAnimation.INFINITE);
		line.startAnimation(animation);
		animation.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		//生命周期方法，必选
		if (remoteView != null) {
			remoteView.onStart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		animation.cancel();
		//生命周期方法，必选
		if (remoteView != null) {
			remoteView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//生命周期方法，必选
		if (remoteView != null) {
			remoteView.onDestroy();
		}
	}

	private void initSendHttp(String devID) {
		int groupId = Method.getDeviceGroupId(mContext);
		PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
		Map<String, String> params;
		// A group id of zero or below leaves group_id out; a positive id is sent as its decimal
		// string, for example 12 becomes "12".
		if (groupId <= 0) {
			params = new HashMap<String, String>();
			params.put("mac", devID);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
		} else {
			params = new HashMap<String, String>();
			String sGroupId = String.valueOf(groupId);
			params.put("mac", devID);
			params.put("group_id", sGroupId);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
		}

		DeviceNetworkRequest.loadRequestAddNew(mContext, params, new RequestNetworkReturn<String>() {
			@Override
			public void onSuccessResult(String data) {
				progressDialog.dismiss();
				ViseLog.d("添加设备：" + data.toString());
				// An empty success body shows no dialog, leaving the screen open with the progress
				// dialog closed.
				if (!TextUtils.isEmpty(data)) {
					try {
						// Confirming resets the stored add_devices_group_id to 0, closes
						// SmartlinkActivity through its static instance and this screen, and sets
						// Constants.UPDATE_REFRESH to true.
						CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "添加成功", (closedDialog, confirm) -> {
							PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
							SmartlinkActivity.instance.finish();
							finish();
							Constants.UPDATE_REFRESH = true;
						}).setTitle(getString(R.string.tip_tips)).setCancelVisi(View.GONE);
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailError(int errorCode, String msg) {
				progressDialog.dismiss();

				// Error code 6 ends with the same closing steps as a success, only with a
				// different message.
				if (errorCode == 6) {
					CommomDialog dialog;
					dialog = new CommomDialog(mContext, R.style.dialog, "设备已绑定", (closedDialog, confirm) -> {
						PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
						SmartlinkActivity.instance.finish();
						finish();
						Constants.UPDATE_REFRESH = true;
					}).setTitle(getString(R.string.tip_tips)).setCancelVisi(View.GONE);

					dialog.show();
				} else {
					CommomDialog dialog;
					// Any other error keeps the screen open; confirming clears the field and sets
					// blZXing again so the next scan can be sent.
					dialog = new CommomDialog(mContext, R.style.dialog, msg + "\n请检查MAc地址是否正确", (closedDialog, confirm) -> {
						deviceIdAdd.setText("");
						blZXing = true;
					}).setTitle(getString(R.string.tip_tips)).setCancelVisi(View.GONE);

					dialog.show();
				}

			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		//生命周期方法，必选
		if (remoteView != null) {
			remoteView.onStop();
		}
	}

	@Override
	protected void processClick(View v) {

	}

	@Override
	protected void initData() {
	}
}

/*
 * Shows a device's MAC and its current name for editing, draws a QR code of the MAC, and sends the
 * edited name to the server. onCreate inflates the layout and binds the clicks through
 * DeviceRenameActivity_ViewBinding. initView looks up the widgets, bindEvent sets the header
 * title, and initData fills the widgets from the launching Intent's DIS_DEV_NAME and MAC extras. A
 * click on the confirm button passes the two text fields to initUpdateDeviceName, which closes the
 * screen once the server answers with a result of ok.
 */
package com.cn.draretro.android.particulars;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.login.bean.RegisterBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.view.StateButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.Hashtable;

/**
 * @Description: 设置设备名称
 */

public class DeviceRenameActivity extends BaseActivity {


    /**
     * Widgets assigned in initView; they stay null until then, so bindEvent, initData and
     * onViewClicked rely on initView having run first.
     */
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    TextView textView;
    TextView deviceIdText;
    EditText deviceRenameText;
    ImageView barcodeImage;
    StateButton devRenBtnConfirm;
    TextView devRenMessageText;
    LinearLayout devRenmLayoutView;

    /**
     * Values of the DIS_DEV_NAME and MAC extras, kept once initData has read them.
     */
    private String stringName = null;
    private String stringMac = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_rename_layout);
        // Creates DeviceRenameActivity_ViewBinding, which attaches the debounced click listeners
        // that call onViewClicked for the back layout and the confirm button.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        textView = (TextView) F(R.id.textView);
        deviceIdText = (TextView) F(R.id.deviceIdText);
        deviceRenameText = (EditText) F(R.id.deviceRenameText);
        barcodeImage = (ImageView) F(R.id.barcodeImage);
        devRenBtnConfirm = (StateButton) F(R.id.devRenBtnConfirm);
        devRenMessageText = (TextView) F(R.id.devRenMessageText);
        devRenmLayoutView = (LinearLayout) F(R.id.devRenmLayoutView);

    }

    @Override
    protected void bindEvent() {
        heandViewTitleText.setText(getString(R.string.lang_device_rename));
    }

    @Override
    protected void initData() {
        if (null != getIntent()) {
            stringName = getIntent().getStringExtra("DIS_DEV_NAME");
            stringMac = getIntent().getStringExtra("MAC");
            deviceIdText.setText(stringMac);
            deviceRenameText.setText(stringName);
            // Places the cursor after the prefilled name, so typing appends to it.
            deviceRenameText.setSelection(deviceRenameText.length());

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // The QR side is a third of the display width plus 40 pixels; e.g. a 1080-pixel-wide
            // screen gives 1080 / 3 + 40 = 400.
            int width = display.getWidth();
            Bitmap qrCodeBitmap = createBitmap(stringMac, width / 3 + 40);
            barcodeImage.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.devRenBtnConfirm:
                // The id sent is the text of deviceIdText, which is the MAC set in initData, and
                // the name is sent exactly as typed.
                initUpdateDeviceName(deviceIdText.getText().toString(), deviceRenameText.getText().toString());
                break;
        }
    }

    /**
     * 修改设备名称
     */
    private void initUpdateDeviceName(String cid, String name) {
        // The request is asynchronous, so the screen stays open until one of the callbacks below
        // runs.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, cid, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                ViseLog.d("修改设备名称：" + data.toString());
                RegisterBean registerBean = GsonUtil.gson().fromJson(data, RegisterBean.class);
                // Only a result of exactly "ok" shows the success toast and closes the screen; any
                // other result leaves it open and shows nothing.
                if (registerBean.getResult().equals("ok")) {
                    Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // Every failure shows the same generic error toast; code and msg are not
                // displayed.
                Toast.makeText(mContext, R.string.java_modify_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 生成二维码
     *
     * @param deviceID 字符串
     * @param mBitmapQRHeight 二维码边长
     */
    public static Bitmap createBitmap(String deviceID, int mBitmapQRHeight) {
        try {
            // Asks for UTF-8 content encoding and a one-module quiet zone; deleteWhite later
            // replaces that margin with its own 10-pixel border.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix;
            // ZXing scales the modules to fit the requested square, which can leave extra white
            // space around the code.
            matrix = new MultiFormatWriter().encode(deviceID, BarcodeFormat.QR_CODE,
                    mBitmapQRHeight, mBitmapQRHeight, hints);
            matrix = deleteWhite(matrix);// 删除白边
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels left at 0 are fully transparent in ARGB_8888, so only dark modules become
            // opaque black and the background shows through.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // On an encoding failure, returns a blank, fully transparent square of the requested
            // side instead of throwing.
            return Bitmap.createBitmap(mBitmapQRHeight, mBitmapQRHeight, Bitmap.Config.ARGB_8888);
        }
    }

    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The array is {left, top, width, height} of the set modules, which is the code without
        // its surrounding white space.
        int[] rec = matrix.getEnclosingRectangle();
        // Adds 10 pixels on each side; e.g. a 380 x 380 code becomes a 400 x 400 matrix.
        int resWidth = rec[2] + 20;
        int resHeight = rec[3] + 20;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        // Source coordinates are shifted by rec[0] and rec[1], so the code's top-left corner lands
        // at (10, 10) in the new matrix.
        for (int i = 10; i < resWidth + 10; i++) {
            for (int j = 10; j < resHeight + 10; j++) {
                if (matrix.get(i - 10 + rec[0], j - 10 + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }
}

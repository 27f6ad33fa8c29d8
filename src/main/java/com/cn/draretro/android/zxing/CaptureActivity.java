package com.cn.draretro.android.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;

import com.cn.draretro.android.R;

/**
 * Ready-made scan page: shows the camera with the viewfinder and, once a code is read, returns
 * its text to the starting activity (RESULT_OK, extra {@value #KEY_RESULT}) and closes.
 * <p>
 * A subclass may give its own layout through getLayoutId(); it must hold a SurfaceView with id
 * surfaceView and a ViewfinderView with id viewfinderView.
 */
public class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {
    public static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper mCaptureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        ViewfinderView viewfinderView = findViewById(R.id.viewfinderView);
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    public int getLayoutId() {
        return R.layout.zxing_capture_activity;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onResultCallback(String result) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, result));
        finish();
        return false;
    }
}

package com.cn.draretro.android.base;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.cn.draretro.android.R;

/**
 * Crash page that CustomActivityOnCrash opens after an uncaught exception (see MyApplication).
 * It is a plain AppCompatActivity rather than a BaseActivity, so it does not register with
 * ActivityManager or show the network dialog while the app is going down.
 */
public class MDefaultErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_error_layout);

        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Started without the library's extras: there is nothing to show.
        if (config == null) {
            finish();
            return;
        }

        ImageView errorImage = findViewById(R.id.iv_crash_error_image);
        Button restartButton = findViewById(R.id.btn_crash_error_restart);
        TextView detailsText = findViewById(R.id.tv_crash_error_details);

        if (config.getErrorDrawable() != null) {
            errorImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), config.getErrorDrawable(), getTheme()));
        }

        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.crash_restart_app);
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.restartApplication(MDefaultErrorActivity.this, config));
        } else {
            restartButton.setText(R.string.crash_close_app);
            restartButton.setOnClickListener(v -> CustomActivityOnCrash.closeApplication(MDefaultErrorActivity.this, config));
        }

        if (config.isShowErrorDetails()) {
            detailsText.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        } else {
            detailsText.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a static help screen whose content depends on the "type" string extra. "1" shows the
 * network-setup image and hides the error image. "2" retitles the screen to configuration help,
 * hides both images and shows the ll_peizhi panel. A missing or other value leaves the layout's
 * default visibility. ButterKnife.bind fills the view fields through ImageActivity_ViewBinding.
 */
package com.cn.draretro.android.addDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        // Must run after bind, because the view fields are null until the binding assigns them.
        heandViewBackLayout.setOnClickListener(view -> finish());
        heandViewTitleText.setText("说明");
        if (getIntent()!=null){
            // Values are compared with equals on the string, so an extra put as an integer yields
            // null here and no branch runs.
            String t = getIntent().getStringExtra("type");
            if (t != null){
                if (t.equals("1")){
                    peiwangImg.setVisibility(View.VISIBLE);
                    peiwangErrImg.setVisibility(View.GONE);
                }else if (t.equals("2")){
                    heandViewTitleText.setText("配置帮助");
                    peiwangImg.setVisibility(View.GONE);
                    peiwangErrImg.setVisibility(View.GONE);
                    ll_peizhi.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The ButterKnife binding assigns these fields and clears them again when it is unbound.
     */
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    RelativeLayout rlHeandViewLayoutTitle;
    ImageView peiwangImg;
    ImageView peiwangErrImg;
    LinearLayout ll_peizhi;
}

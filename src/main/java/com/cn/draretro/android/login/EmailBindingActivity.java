/*
 * A screen that takes an email address and asks BaseActivity.setDialog to send the binding mail
 * for it. initView picks the background from the theme setting, bindEvent routes the back bar and
 * the send button to processClick, and processClick either closes the screen or checks the network
 * and input before calling setDialog. initData does nothing, so the field starts empty.
 */
package com.cn.draretro.android.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.view.Util;

/**
 * Collects an email address and sends the binding mail for it (setDialog type 6, email-bind/send).
 */
public class EmailBindingActivity extends BaseActivity {
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    EditText emailBindingText;
    ImageButton emailBindingRegbtn;
    RelativeLayout rl_edail_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here supplies the view ids that initView looks up through F.
        setContentView(R.layout.activity_email_binding_layout);
    }

    @Override
    protected void initView() {
        heandViewBackLayout=(RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText=(TextView) F(R.id.heand_view_title_text);
        emailBindingText=(EditText) F(R.id.email_binding_Text);
        emailBindingRegbtn=(ImageButton) F(R.id.email_binding_regbtn);
        rl_edail_bind=(RelativeLayout) F(R.id.rl_edail_bind);
        // If the app's own theme is enabled, the background is plain white; otherwise it is the
        // login background image.
        if (MyApplication.getInstance().getMUseMyTheme(mContext)){
            rl_edail_bind.setBackgroundColor(Color.WHITE);
        }else {
            rl_edail_bind.setBackgroundResource(R.mipmap.icon_login_back_img);
        }

    }

    @Override
    protected void bindEvent() {
        // Both listeners are this activity, so every click arrives in processClick and is told
        // apart by view id.
        heandViewBackLayout.setOnClickListener(this);
        emailBindingRegbtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.email_binding_regbtn:
                // Connectivity is checked before the input, so with no network a toast about the
                // network is shown even when the field is empty.
                if(Util.IsHaveInternet(mContext)){
                    String name=emailBindingText.getText().toString();
                    // Only the exact empty string is rejected, and the text is not trimmed, so
                    // input of only spaces is passed to setDialog.
                    if(name.equals("")){
                        Toast.makeText(mContext,"请输入邮箱账号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both callbacks are empty, so nothing on this screen changes on success or error.
                    setDialog(v, 6, name, new sendCodeRequestListener() {
                        @Override
                        public void sendSuccess() {

                        }

                        @Override
                        public void sendError() {

                        }
                    });
                }else {
                    Toast.makeText(mContext, getResources().getString(R.string.lang_mess_no_net), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}

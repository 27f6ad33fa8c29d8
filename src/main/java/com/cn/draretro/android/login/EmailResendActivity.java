/*
 * A screen that shows an email address and lets the user send a mail for it again. initData reads
 * the address and a mail type from the launching intent and sets the title from the type. The
 * resend button passes that same type and address to BaseActivity.setDialog, so the kind of mail
 * sent depends on what the caller put in the intent. The back bar and the login link both just
 * close the screen.
 */
package com.cn.draretro.android.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.view.Util;

public class EmailResendActivity extends BaseActivity {
    private RelativeLayout heandViewBackLayout;
    private TextView emailBingText;
    private ImageButton btnEmailResend;
    private StateButton emailResLinkLoginText;
    private RelativeLayout rl_emailResend,rl_email_resend;
    /**
     * Both values come from intent extras in initData and are reused by the resend click, so
     * initData must run before that click.
     */
    private String name;
    private int type;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_resend_layout);
    }
    @Override
    protected void initView() {
        heandViewBackLayout=(RelativeLayout) F(R.id.heand_view_back_layout);
        emailBingText=(TextView) F(R.id.email_binding_Text);
        btnEmailResend=(ImageButton) F(R.id.btn_emailResend);
        emailResLinkLoginText=(StateButton) F(R.id.emailResLinkLoginText);
        rl_emailResend = (RelativeLayout) F(R.id.rl_emailResend);
        tv_title = (TextView) F(R.id.tv_title);
        rl_email_resend=(RelativeLayout) F(R.id.rl_email_resend);
        // Same theme rule as the binding screen: white background with the app theme on, the login
        // image otherwise.
        if (MyApplication.getInstance().getMUseMyTheme(mContext)){
            rl_email_resend.setBackgroundColor(Color.WHITE);
        }else {
            rl_email_resend.setBackgroundResource(R.mipmap.icon_login_back_img);
        }
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        btnEmailResend.setOnClickListener(this);
        emailResLinkLoginText.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        if(getIntent()!=null){
            name=getIntent().getStringExtra("name");
            // A missing type extra gives 0, which matches neither title branch, so the layout's
            // own title text stays.
            type=getIntent().getIntExtra("type",0);

            emailBingText.setText(name);
            // Type 4 sets the title to "reset password" and type 5 sets it to "activate email".
            if (type == 4) {
                tv_title.setText("重置密码");
            }else if(type == 5) {
                tv_title.setText("激活邮箱");
            }
        }
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.btn_emailResend:
                if(Util.IsHaveInternet(mContext)){
                    // No input check here; name and type are passed as read from the intent, and
                    // both callbacks leave the screen unchanged.
                    setDialog(v, type, name, new sendCodeRequestListener() {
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
            // The login link closes this screen the same way the back bar does.
            case R.id.emailResLinkLoginText:
                finish();
                break;
        }
    }
}

/*
 * Shows the guard device selection screen: it sets the title text and an add label on the right.
 * ButterKnife fills the view fields in onCreate. initView gets the fragment manager, and every
 * change of radio button then begins and commits a new transaction. The generated binding sends
 * clicks on the back layout and the right text to onViewClicked; the back layout finishes the
 * activity.
 */
package com.cn.draretro.android.guard;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class DeviceGuardActivity extends BaseActivity {

    /**
     * These are package-private and non-final so the generated binding class can assign them; they
     * stay null until ButterKnife.bind runs.
     */
    FrameLayout deviceGuardContent;
    RadioButton deviceGuardRadioOpen;
    RadioButton deviceGuardRadioTiming;
    RadioGroup deviceGuardRadioGroup;
    RelativeLayout heandTitleBackLayout;
    TextView heandTitleRightText;
    RelativeLayout heandTitleLayout;
    RelativeLayout rlTitle;
    TextView tvHeandTitleLayoutTitleText;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_guard_layout);
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view and throws when a required view is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvHeandTitleLayoutTitleText.setText("警备设备选择");
        heandTitleRightText.setText("添加");
        // The radio listener set in initData dereferences this manager, so initView must have run
        // before the first button change.
        fragmentManager = getSupportFragmentManager();
        //创建Fragment事务
        transaction = fragmentManager.beginTransaction();
        //提交一个事务
        transaction.commit();

    }

    @Override
    protected void initData() {
        // No fragment is added or replaced, so each committed transaction is empty and the content
        // frame stays as it was.
        deviceGuardRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            //创建Fragment事务
            transaction = fragmentManager.beginTransaction();
            //提交一个事务
            transaction.commit();
        });
    }



    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            // A click on the right text is received but does nothing.
            case R.id.heand_title_right_text:
                break;
        }
    }
}

/*
 * Hosts the three ways to add a device (nearby, manual, scan) as fragments swapped into
 * frame_layout. A tap on a tab bar replaces the fragment, sets the header title and, unless the
 * user's own theme is on, recolours the three bars so the chosen one stands out. clickItem
 * remembers the current tab, so tapping the nearby or manual tab again does nothing. The static
 * instance field gives other code the live activity and is cleared on destroy. getTitile lets
 * other code change the header text. The static latitude and longitude are read by the scan
 * fragment.
 */
package com.cn.draretro.android.addDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.addDevice.fragment.ManuallyTabFragment;
import com.cn.draretro.android.addDevice.fragment.NearTabFragment;
import com.cn.draretro.android.addDevice.fragment.ScanningTabFragment;
import com.cn.draretro.android.base.BaseActivity;

public class AddDeviceHomeActivity extends BaseActivity {

    LinearLayout addDeviceNearTabLayout;
    LinearLayout addDeviceManuallyTabLayout;
    LinearLayout addDeviceScanningTabLayout;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    FrameLayout frameLayout;
    /**
     * Static coordinates start empty. ScanningTabFragment copies them into its own fields when it
     * is constructed, so a change made later is not seen by a fragment that already exists.
     */
    public static String latitude="";
    public static String longitude="";

/**
 * Points at the running activity. It is set in onCreate and cleared in onDestroy only while it
 * still points to this object, so a newer activity's reference survives an older one being
 * destroyed.
 */
public static AddDeviceHomeActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_home_layout);
        instance = this;
        ButterKnife.bind(this);
        // heandViewTitleText must already be assigned by this point (initView assigns it), or this
        // call throws a NullPointerException.
        heandViewTitleText.setText("附近设备");
    }

    @Override
    protected void initView() {
        addDeviceNearTabLayout = (LinearLayout) F(R.id.add_device_near_tab_layout);
        addDeviceManuallyTabLayout = (LinearLayout) F(R.id.add_device_manually_tab_layout);
        addDeviceScanningTabLayout = (LinearLayout) F(R.id.add_device_scanning_tab_layout);
        frameLayout = (FrameLayout) F(R.id.frame_layout);

        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        addDeviceNearTabLayout.setOnClickListener(this);
        addDeviceManuallyTabLayout.setOnClickListener(this);
        addDeviceScanningTabLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        NearTabFragment nearTabFragment = new NearTabFragment(this);
        // Marks nearby as the current tab, so the first tap on the nearby bar returns early
        // instead of building a second NearTabFragment.
        clickItem = 1;
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,nearTabFragment).commit();

        heandViewTitleText.setText("附近设备");
    }

    public boolean type = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.heand_view_back_layout:
            finish();
                break;
            case R.id.add_device_near_tab_layout://附近
                // The guard stops a repeat tap from recreating the fragment that is already shown.
                // The scan case has no such guard.
                if (clickItem == 1){
                    return;
                }
                clickItem = 1;
                heandViewTitleText.setText("附近设备");
                NearTabFragment nearTabFragment = new NearTabFragment(this);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,nearTabFragment).commit();
                // With the user's theme on, the bar backgrounds are left alone. Otherwise the
                // chosen bar gets the 1AFFFFFF colour and the others get 4D000000.
                if(!MyApplication.getInstance().getMUseMyTheme(mContext)){
                    addDeviceNearTabLayout.setBackgroundResource(R.color.new_color_1AFFFFFF);
                    addDeviceManuallyTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                    addDeviceScanningTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                }
                break;
            case R.id.add_device_manually_tab_layout://手动
                if (clickItem == 2){
                    return;
                }
                clickItem = 2;
                heandViewTitleText.setText("手动添加");
                ManuallyTabFragment manuallyTabFragment = new ManuallyTabFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,manuallyTabFragment).commit();
                if(!MyApplication.getInstance().getMUseMyTheme(mContext)){
                    addDeviceNearTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                    addDeviceManuallyTabLayout.setBackgroundResource(R.color.new_color_1AFFFFFF);
                    addDeviceScanningTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                }

                break;
            case R.id.add_device_scanning_tab_layout://扫描
                // There is no early return here, so each tap on scan replaces the shown fragment
                // with a new ScanningTabFragment and its camera helper.
                clickItem = 3;
                heandViewTitleText.setText("扫描添加");
                ScanningTabFragment scanningTabFragment = new ScanningTabFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,scanningTabFragment).commit();
                // With the user's theme on, only the manual and scan bars are set to white and the
                // nearby bar is left unchanged. Otherwise the bars are coloured like the other
                // tabs.
                if(MyApplication.getInstance().getMUseMyTheme(mContext)){
                    addDeviceManuallyTabLayout.setBackgroundResource(R.color.white);
                    addDeviceScanningTabLayout.setBackgroundResource(R.color.white);
                }else {
                    addDeviceNearTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                    addDeviceManuallyTabLayout.setBackgroundResource(R.color.new_color_4D000000);
                    addDeviceScanningTabLayout.setBackgroundResource(R.color.new_color_1AFFFFFF);
                }
                break;
        }
    }

    /**
     * Stays 0 until initData sets it to 1. After that it tracks the last tab chosen: 1 nearby, 2
     * manual, 3 scan.
     */
    int clickItem = 0;//1附近 2手动 3扫描

    /**
     * Public hook for other code to overwrite the header title shown above the tabs.
     */
    public void getTitile(String titile)
    {
        heandViewTitleText.setText(titile);
    }

}

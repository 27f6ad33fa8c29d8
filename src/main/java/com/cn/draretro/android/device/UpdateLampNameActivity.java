/*
 * Lets the user rename the lamps of one device and save the names to the server. onCreate binds
 * the views, reads a serializable lamp list and a device uid from the intent, and shows the list
 * in a RecyclerView through UpdateLampNameAdapter. The binding class sends clicks on the back
 * layout and the save button to onViewClicked. Save turns the list into a JSON array of idx/dsc
 * pairs, wraps it in a LAMP instruct and passes it to sendInstruct. On success the list goes back
 * to the caller as the "LampList" extra with RESULT_OK and the screen closes.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.UpdateLampNameAdapter;
import com.cn.draretro.android.device.bean.LampBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.JsonInstructUtils;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateLampNameActivity extends BaseActivity {

    /**
     * Package-visible so the generated binding class can assign these four views from the layout.
     */
    RelativeLayout heandTitleBackLayout;
    TextView heandTitleText;
    RecyclerView guardDeviceListRecycler;
    Button guardDeviceListSaveBtn;

    private String deviceUid = null;
    private UpdateLampNameAdapter updateLampNameAdapter;
    public static final int UPDATE_LAMP_NAME = 3;

    /**
     * Set from the "LampList" extra in onCreate; the save handler reads each bean's idx and dsc
     * from it, and the success callback returns this same list to the caller.
     */
    private List<LampBean> controlListBeans;
    /**
     * Replaced with a new map on every save click, so no entries from an earlier attempt are
     * carried over.
     */
    private Map<String, Object> paramsMap;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_lamp_name_layout);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout, and before heandTitleText is used, because until then the field is null.
        ButterKnife.bind(this);
        heandTitleText.setText("修改名字");
        // Any failure here, such as a missing or mistyped extra, is only printed; the screen stays
        // open without an adapter.
        try {
            if (getIntent() != null) {
                // Unchecked cast: the caller must put a Serializable List of LampBean under
                // "LampList".
                controlListBeans = (List<LampBean>) getIntent().getSerializableExtra("LampList");
                deviceUid = getIntent().getStringExtra("deviceUid");
                // Throws on a missing lamp list before the adapter is set up
                controlListBeans.size();
                updateLampNameAdapter = new UpdateLampNameAdapter(controlListBeans);
                guardDeviceListRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                guardDeviceListRecycler.setAdapter(updateLampNameAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Handles only the two views the binding class wires up; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.guard_device_list_save_btn:
                paramsMap = new HashMap<>();
                JSONArray lampDscList = new JSONArray();
                int controlListSize = controlListBeans.size();
                // Each lamp becomes one object, so lamps (idx 1, "Hall") and (idx 2, "Bed") give
                // [{"idx":1,"dsc":"Hall"},{"idx":2,"dsc":"Bed"}], in list order.
                for (int index = 0; index < controlListSize; index++) {
                    JSONObject lampJson = new JSONObject();
                    LampBean lampDataBean = controlListBeans.get(index);
                    int lampIdx = lampDataBean.getIdx();
                    String lampDsc = lampDataBean.getDsc();
                    lampJson.put("idx", lampIdx);
                    lampJson.put("dsc", lampDsc);
                    lampDscList.add(lampJson);
                }
                String lampDscInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.LAMP, lampDscList, true);
                // The uid is stored as a one-element list, but sendInstruct reads only the
                // INSTRUCT entry and takes the uid from the deviceUid field.
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(deviceUid));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, lampDscInstruct);

                sendInstruct(paramsMap);

                break;
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    /**
     * String.valueOf turns a missing INSTRUCT entry into the text "null" rather than throwing. On
     * failure the server's message is shown and the screen stays open, so the user can retry.
     */
    private void sendInstruct(final Map<String, Object> paramsMap) {
        DeviceNetworkRequest.loadRequestDeviceUpdateACE(mContext, deviceUid, String.valueOf(paramsMap.get(AceDeviceInstruct.INSTRUCT)), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast is needed by putSerializable; it holds because the list arrived through
                // getSerializableExtra.
                bundle.putSerializable("LampList", (Serializable) controlListBeans);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailError(int code, String message) {
                Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }
}

/*
 * Lets the user pick a location one level at a time from a city tree fetched from the server, then
 * saves the chosen final entry together with the device mac. initData fills aceCityData and the
 * visible list. Tapping an entry that has children opens that level and adds the entry to the
 * horizontal breadcrumb row. Tapping an entry without children posts its codes and names through
 * sendAceCitySave. Tapping a breadcrumb goes back to that level, and titleSelect tells the next
 * list tap how many breadcrumbs to keep. The lists given to both adapters are changed in place,
 * and each change is followed by notifyDataSetChanged.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.AceCityAdapter;
import com.cn.draretro.android.device.adapter.AceCityTitleAdapter;
import com.cn.draretro.android.device.bean.AceCityBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.google.gson.Gson;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ace城市选择页面
 */

public class AceCityChoiceActivity extends BaseActivity {

    private RelativeLayout heandViewBackLayout;
    private TextView heandViewTitleText;
    private ImageView heandImgStatement;
    private TextView heandTextMessage;
    private RelativeLayout rlHeandViewLayoutTitle;
    private RecyclerView rlCityTitle;
    private RecyclerView rlCityList;

    /**
     * Entries shown in rlCityList right now; they are swapped for a chosen entry's children when
     * the user goes one level deeper.
     */
    List<AceCityBean> aceCityBeans=new ArrayList<>();

    /**
     * Full top-level list as parsed from the server; it is kept so that tapping breadcrumb 0 can
     * show the first level again.
     */
    List<AceCityBean> aceCityData=new ArrayList<>();

    /**
     * Breadcrumbs in the order chosen, with a "请选择" placeholder at the end while a deeper level is
     * open.
     */
    List<AceCityBean> aceCityTitleBeans=new ArrayList<>();


    //城市title小标题
    AceCityTitleAdapter aceCityTitleAdapter;
    //城市小标题下的具体城市列表
    AceCityAdapter aceCityAdapter;
    //选择的标题
    int titleSelect=-1;

    /**
     * Read from the launching intent's "mac" extra and sent with the saved location.
     */
    private String mac;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_choice);
        Intent intent=getIntent();
        mac=intent.getStringExtra("mac");
    }

    @Override
    protected void initView() {

        heandViewBackLayout = findViewById(R.id.heand_view_back_layout);
        heandViewTitleText = findViewById(R.id.heand_view_title_text);
        heandImgStatement = findViewById(R.id.heand_img_statement);
        heandTextMessage = findViewById(R.id.heand_text_message);
        rlHeandViewLayoutTitle = findViewById(R.id.rl_heand_view_layout_title);
        rlCityTitle = findViewById(R.id.rl_city_title);
        rlCityList = findViewById(R.id.rl_city_list);
    }

    @Override
    protected void bindEvent() {
        heandViewTitleText.setText("城市位置");
        heandViewBackLayout.setOnClickListener(v -> {
            finish();
        });

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlCityTitle.setLayoutManager(linearLayoutManager);
        aceCityTitleAdapter=new AceCityTitleAdapter(aceCityTitleBeans);
        rlCityTitle.setAdapter(aceCityTitleAdapter);
        aceCityTitleBeans.add(new AceCityBean("请选择"));

        rlCityList.setLayoutManager(new LinearLayoutManager(mContext));
        aceCityAdapter=new AceCityAdapter(aceCityBeans);
        rlCityList.setAdapter(aceCityAdapter);
        aceCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Going back first drops every breadcrumb after the tapped one. For example, with
            // [Prov, Dist, 请选择] and titleSelect 0, this leaves [Prov]; the next step removes Prov,
            // and the list tap adds [NewProv, 请选择].
            if (titleSelect!=-1){
                for (int i = aceCityTitleBeans.size()-1; i >titleSelect ; i--) {
                    aceCityTitleBeans.remove(i);
                }
            }
            // Removes either the trailing placeholder or, after going back, the breadcrumb being
            // replaced by this tap.
            if (aceCityTitleBeans.size()!=0){
                aceCityTitleBeans.remove(aceCityTitleBeans.size()-1);
            }
            aceCityTitleBeans.add(aceCityBeans.get(position));
            aceCityTitleBeans.add(new AceCityBean("请选择"));
            aceCityTitleAdapter.notifyDataSetChanged();
            // An entry with null children is the final level, so the placeholder just added is
            // removed again and the save request is built from this entry.
            if (aceCityBeans.get(position).children==null){
                aceCityTitleBeans.remove(aceCityTitleBeans.size()-1);
                // With the placeholder gone, the last breadcrumb is the entry that was just
                // tapped.
                AceCityBean aceCityBean=aceCityTitleBeans.get(aceCityTitleBeans.size()-1);
                Map<String,String>saveMessageMap=new HashMap<>();
                saveMessageMap.put("mac",mac);
                saveMessageMap.put("area_code",String.valueOf(aceCityBean.areaCode));
                saveMessageMap.put("name_en",aceCityBean.nameEn);
                saveMessageMap.put("name_cn",aceCityBean.nameCn);
                saveMessageMap.put("district_en",aceCityBean.districtEn);
                saveMessageMap.put("district_cn",aceCityBean.districtCn);
                saveMessageMap.put("prov_en",aceCityBean.provEn);
                saveMessageMap.put("prov_cn",aceCityBean.provCn);
                Gson gson=new Gson();
                sendAceCitySave(gson.toJson(saveMessageMap));
            }else {
                // An entry with children: its children become the visible list, and titleSelect is
                // reset so the next tap appends a breadcrumb instead of trimming.
                List<AceCityBean> data = aceCityAdapter.getData().get(position).children;
                aceCityBeans.clear();
                aceCityBeans.addAll(data);
                aceCityAdapter.notifyDataSetChanged();
                titleSelect=-1;
            }
        });
        aceCityTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            titleSelect=position;
            aceCityBeans.clear();
            // The breadcrumb index picks the level to show. Index 0 shows the top list, and index
            // 1 or 2 shows the children of the breadcrumb before it; any higher index leaves the
            // list empty. The breadcrumb's own field (provCn, districtCn or nameCn) marks the
            // matching entry as clicked.
            if (position == 0) {
                for (AceCityBean aceCityBean : aceCityData) {
                    // The null check keeps the "请选择" placeholder, which has no province, from
                    // marking any entry.
                    if (aceCityTitleBeans.get(position).provCn != null && aceCityTitleBeans.get(position).provCn.equals(aceCityBean.provCn)) {
                        aceCityBean.click = true;
                    } else {
                        aceCityBean.click = false;
                    }
                }
                aceCityBeans.addAll(aceCityData);
            } else if (position == 1) {
                for (AceCityBean aceCityBean : aceCityTitleBeans.get(0).children) {
                    if (aceCityTitleBeans.get(position).districtCn != null && aceCityTitleBeans.get(position).districtCn.equals(aceCityBean.districtCn)) {
                        aceCityBean.click = true;
                    } else {
                        aceCityBean.click = false;
                    }
                }
                aceCityBeans.addAll(aceCityTitleBeans.get(0).children);
            } else if (position == 2) {
                for (AceCityBean aceCityBean : aceCityTitleBeans.get(1).children) {
                    if (aceCityTitleBeans.get(position).nameCn != null && aceCityTitleBeans.get(position).nameCn.equals(aceCityBean.nameCn)) {
                        aceCityBean.click = true;
                    } else {
                        aceCityBean.click = false;
                    }
                }
                aceCityBeans.addAll(aceCityTitleBeans.get(1).children);
            }
            // Clears every breadcrumb highlight so that only the tapped one is shown as selected.
            for (AceCityBean aceCityBean : aceCityTitleBeans) {
                aceCityBean.click = false;
            }
            aceCityTitleBeans.get(position).click=true;
            aceCityTitleAdapter.notifyDataSetChanged();
            aceCityAdapter.notifyDataSetChanged();
        });


    }

    public void sendAceCitySave(String aceCityJson){
        // The page closes only when the save succeeds. On failure it stays open and shows the
        // error message.
        DeviceNetworkRequest.sendAceCitySave(aceCityJson,new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                finish();
            }

            @Override
            public void onFailError(int erroCode, String erroMessage) {
                Toast.makeText(mContext, erroMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void initData() {
        // The loading dialog is dismissed on both success and failure. On success it is dismissed
        // before parsing, so a JSONException does not leave it open.
        dialog.setHintText("获取城市数据中");
        dialog.show();
        DeviceNetworkRequest.getAceWeatherApiCity(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {

                try {
                    dialog.dismiss();
                    JSONArray jsonArray=new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Gson gson=new Gson();
                        // Each array element is turned back into a string and mapped separately by
                        // Gson into an AceCityBean.
                        AceCityBean of=gson.fromJson(jsonObject.toString(),AceCityBean.class);
                        aceCityData.add(of);
                    }
                    ViseLog.e("acecitybeans:"+aceCityBeans.size());
                    // The visible list starts as a copy of the top level, so later drill-downs can
                    // clear it without losing aceCityData.
                    aceCityBeans.addAll(aceCityData);
                    aceCityAdapter.setNewData(aceCityBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int erroCode, String erroMessage) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

}

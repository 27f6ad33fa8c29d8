/*
 * Lists offline records for one device. onCreate binds views through ButterKnife and keeps the
 * entries of the shared MyApplication.mOffline list whose mac equals the "mac" intent extra. It
 * hands new copies of those entries to an OfflineAdapter in a vertical RecyclerView, or shows a
 * separately inflated empty_view when nothing matches. All the work happens in onCreate, and the
 * BaseActivity hooks are left empty.
 */
package com.cn.draretro.android.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OfflineListActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    RecyclerView recycler_view;
    private List<OfflineBean> offlineBeanList;
    private OfflineAdapter offlineAdapter;
    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        // Binding must precede the field uses below, because heandViewTitleText and the other
        // views stay null until OfflineListActivity_ViewBinding fills them.
        ButterKnife.bind(this);

        heandViewTitleText.setText("离线列表");
        heandViewBackLayout.setOnClickListener(v -> finish());
        LayoutInflater layoutInflater=getLayoutInflater();
        ViewGroup parent = (ViewGroup) recycler_view.getParent();
        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets that
        // parent's layout params without being added; the adapter places it later.
        notDataView=layoutInflater.inflate(R.layout.empty_view,parent,false);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        offlineBeanList = new ArrayList<>();
        Intent intent = getIntent();
        String mac="";
        if (intent!=null){
            mac = intent.getStringExtra("mac");
            for (int i = 0; i < MyApplication.mOffline.size(); i++) {
                String mac1 = MyApplication.mOffline.get(i).getMac();
                String date = MyApplication.mOffline.get(i).getDate();
                // A null or missing extra matches nothing. For example, with mac "A" and mOffline
                // entries A, B, A, two beans are added in list order.
                if (mac!=null&&mac.equals(mac1)){
                    offlineBeanList.add(new OfflineBean(mac1,date));
                }
            }
        }

        offlineAdapter = new OfflineAdapter(offlineBeanList);
        recycler_view.setAdapter(offlineAdapter);
        if (offlineBeanList.size()==0){
            offlineAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}

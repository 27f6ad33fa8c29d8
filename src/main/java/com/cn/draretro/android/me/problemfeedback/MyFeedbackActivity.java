/*
 * Lists the user's submitted feedback, newest first, and opens a detail screen for a tapped entry.
 * initView wires the title bar and a button that opens the issue form, then requests the list from
 * the server. The JSON reply is parsed with Gson into MyFeedbackBean, its entries are appended to
 * listBeans, the list is sorted by creation time and the adapter is refreshed. A tapped entry is
 * handed to MyFeedbackDetailsActivity as a Serializable extra under the key "dataBean".
 */
package com.cn.draretro.android.me.problemfeedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyFeedbackActivity extends BaseActivity {
    MyFeedbackAdapter myFeedbackAdapter;
    /**
     * Passed to myFeedbackAdapter and filled by the network callback; the click handler indexes it
     * by adapter position, so rows and list entries must stay in the same order.
     */
    List<MyFeedbackBean.ListBean> listBeans = new ArrayList<>();
    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    private RecyclerView rlvMyFeedback;
    private ImageButton btnMyFeedback;
    private View notDataView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
    }

    @Override
    protected void initView() {
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = findViewById(R.id.heand_title_right_img);
        heandTitleLayout = findViewById(R.id.heand_title_layout);
        rlTitle = findViewById(R.id.rl_title);
        rlvMyFeedback = findViewById(R.id.rlv_my_feedback);
        btnMyFeedback = findViewById(R.id.btn_my_feedback);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("我的反馈");
        heandTitleBackLayout.setOnClickListener(v -> finish());
        btnMyFeedback.setOnClickListener(v -> startActivity(new Intent(mContext, FeedbackIssuesActivity.class)));
        rlvMyFeedback.setLayoutManager(new LinearLayoutManager(mContext));
        myFeedbackAdapter = new MyFeedbackAdapter(listBeans);
        rlvMyFeedback.setAdapter(myFeedbackAdapter);
        myFeedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext,MyFeedbackDetailsActivity.class);
            // The key must match the one MyFeedbackDetailsActivity reads with
            // getSerializableExtra; ListBean and its nested beans are all Serializable, so the
            // whole entry can travel inside the Intent.
            intent.putExtra("dataBean", listBeans.get(position));
            startActivity(intent);
        });

        // Inflated against the RecyclerView's parent to get layout params but not attached; it
        // only appears once it is handed to setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvMyFeedback.getParent(), false);
        DeviceNetworkRequest.getUserV1SysFeedbackList(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Gson gson = new Gson();
                MyFeedbackBean bean = gson.fromJson(data, MyFeedbackBean.class);
                // An empty list shows the placeholder; otherwise the entries are appended to
                // listBeans rather than replacing its contents.
                if (bean.list.size() == 0) {
                    myFeedbackAdapter.setEmptyView(notDataView);
                }else {
                    listBeans.addAll(bean.list);
                }
                // Sorting runs before the notify, so the first draw already shows the newest entry
                // on top.
                userRechargeListSort(listBeans);
                myFeedbackAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailError(int statusCode, String erroMsg) {
                // A 401 status sets no placeholder; any other failure shows the empty view instead
                // of a blank list.
                if (statusCode == 401) {

                } else {
                    myFeedbackAdapter.setEmptyView(notDataView);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(final View view) {

    }
    //排序
    private void userRechargeListSort(List<MyFeedbackBean.ListBean> listes) {
        Collections.sort(listes, new Comparator<MyFeedbackBean.ListBean>() {
            @Override
            public int compare(MyFeedbackBean.ListBean o1, MyFeedbackBean.ListBean o2) {
                // A new formatter is built on every comparison, so no formatter state is shared
                // between calls.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1 = dateFormat.parse(o1.sysFeedback.createAt);
                    Date date2 = dateFormat.parse(o2.sysFeedback.createAt);
                    // Descending order: if o1 parses to 2000 ms and o2 to 1000 ms the result is
                    // -1, so o1 comes first; equal times fall through to 0.
                    if (date1.getTime() > date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() < date2.getTime()) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }
}

/*
 * Help screen listing common questions, with a search box that narrows them by title. The adapter
 * shows the data list, first filled from ContactMethod.getProblemFeedbackBeans(). Each text change
 * empties that same list and refills it with all entries or only those whose title contains the
 * typed text, then refreshes the adapter. Tapping an entry opens ProblemFeedbackContentActivity
 * with its title and content as extras; the title bar's right text opens MyFeedbackActivity and
 * the button opens FeedbackIssuesActivity.
 */
package com.cn.draretro.android.me.problemfeedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.ContactMethod;

import java.util.List;

public class ProblemFeedbackActivity extends BaseActivity {
    ProblemFeedbackAdapter problemFeedbackAdapter;
    /**
     * Passed to problemFeedbackAdapter and rewritten in place by the search watcher, so after each
     * search it holds the rows being shown.
     */
    List<ProblemFeedbackBean> data = ContactMethod.getProblemFeedbackBeans();
    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    private LinearLayout llProblefeedBack;
    private RecyclerView rlvProblefeedBack;
    private Button btnProblefeedBack;
    private EditText etApbText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problefeed_back);
    }

    @Override
    protected void initView() {
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = findViewById(R.id.heand_title_right_img);
        heandTitleLayout = findViewById(R.id.heand_title_layout);
        rlTitle = findViewById(R.id.rl_title);
        llProblefeedBack = findViewById(R.id.ll_problefeed_back);
        rlvProblefeedBack = findViewById(R.id.rlv_problefeed_back);
        btnProblefeedBack = findViewById(R.id.btn_problefeed_back);
        etApbText = findViewById(R.id.et_apb_text);

        heandTitleRightText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleRightText.setText("我的反馈");
        tvHeandTitleLayoutTitleText.setText("帮助反馈");
        heandTitleBackLayout.setOnClickListener(v -> finish());
        heandTitleRightText.setOnClickListener(v -> startActivity(new Intent(mContext, MyFeedbackActivity.class)));

        btnProblefeedBack.setOnClickListener(v -> startActivity(new Intent(mContext, FeedbackIssuesActivity.class)));

        rlvProblefeedBack.setLayoutManager(new LinearLayoutManager(mContext));
        problemFeedbackAdapter = new ProblemFeedbackAdapter(data);
        rlvProblefeedBack.setAdapter(problemFeedbackAdapter);
        problemFeedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ProblemFeedbackContentActivity.class);
            // Reading from the adapter's data keeps position tied to the row as it is displayed
            // after filtering, not to the full question list.
            intent.putExtra("title", problemFeedbackAdapter.getData().get(position).getTitle());
            intent.putExtra("content", problemFeedbackAdapter.getData().get(position).getContent());
            startActivity(intent);
        });

        // Only afterTextChanged does any work; the other two callbacks are empty.
        etApbText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editText = etApbText.getText().toString();

                // Cleared first, so each change rebuilds the list from the full set rather than
                // narrowing earlier results; deleting characters widens it again.
                data.clear();
                // Empty text restores every entry.
                if (editText.equals("")) {
                    data.addAll(ContactMethod.getProblemFeedbackBeans());
                } else {
                    // 遍历查询
                    List<ProblemFeedbackBean> problemFeedbackBeans = ContactMethod.getProblemFeedbackBeans();
                    for (ProblemFeedbackBean bean : problemFeedbackBeans) {
                        // Matching is a case-sensitive substring test on the title only: typing
                        // "pass" matches a title containing "password" but not one containing
                        // "Password".
                        if (bean.getTitle().contains(editText)) {
                            data.add(bean);
                        }
                    }
                }
                // One full refresh after the rebuild, since rows may have been both removed and
                // added.
                problemFeedbackAdapter.notifyDataSetChanged();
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

}

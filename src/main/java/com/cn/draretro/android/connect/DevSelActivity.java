/*
 * Lists the supported device types in a grid with a search box that filters them by name. Names
 * come from a string array resource and are paired by index with three drawable arrays: grid
 * icons, detail images and English detail images. Typing filters the shared list in place and
 * refreshes the adapter. Tapping a cell maps the shown position back to the array index and opens
 * DevDetailActivity with that detail image and the Wi-Fi password received from the previous
 * screen.
 */
package com.cn.draretro.android.connect;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.adapter.SearchDevAdapter;
import com.cn.draretro.android.logic.SearchDevBean;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

public class DevSelActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    EditText searchEdit;
    RelativeLayout searchLinear;
    GridView devGridView;

    private List<SearchDevBean> searchData = new ArrayList<>();
    private SearchDevAdapter searchDevAdapter;

    private String[] devNms;
    /**
     * Parallel to the dev_type_nm array: entry i must be the icon for name i, so the resource
     * array may not be longer than these arrays without an index error in bindEvent.
     */
    private int[] devImgRes = {R.drawable.ha9223, R.drawable.ha9228, R.drawable.ha9323, R.drawable.ha9328,
            R.drawable.hl9023, R.drawable.hl9027, R.drawable.hl9028,R.drawable.hla9023, R.drawable.hla9027, R.drawable.hla9028};

    /**
     * Detail images in the same order as the names; the chosen one is sent to the detail screen.
     */
    private int[] devDetailImgRes = {R.drawable.ha9223_detail,R.drawable.ha9228_detail, R.drawable.ha9323_detail, R.drawable.ha9328_detail,
            R.drawable.hl9023_detail, R.drawable.hl9027_detail,R.drawable.hl9028detail,R.drawable.hla9023_detail,R.drawable.hla9027_detail, R.drawable.hla9028_detail};
    private int[] devDetailImgResEn = {R.drawable.ha9223_detail_en,R.drawable.ha9228_detail_en, R.drawable.ha9323_detail_en, R.drawable.ha9328_detail_en,
            R.drawable.hl9023_detail_en, R.drawable.hl9027_detail_en,R.drawable.hl9028_detail_en,R.drawable.hla9023_detail_en,R.drawable.hla9027_detail_en, R.drawable.hla9028_detail_en};

    private String stringPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devsel_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        searchEdit = (EditText) F(R.id.searchEdit);
        searchLinear = (RelativeLayout) F(R.id.searchLinear);
        devGridView = (GridView) F(R.id.devGridView);

        heandViewTitleText.setText(mContext.getString(R.string.lang_txt_equipment_selection));
        if(getIntent() != null){
            stringPwd = getIntent().getStringExtra("SMLK_WIFI_PSW_KEY");
            ViseLog.d("DevSelActivity:" + (stringPwd == null ? "null" : "******"));
        }
    }

    @Override
    protected void bindEvent() {
        // Rebuilds the full list from the names and sets a new adapter on each call;
        // afterTextChanged also calls this when the query is emptied.
        devNms = getResources().getStringArray(R.array.dev_type_nm);
        for (int i = 0; i < devNms.length; i++) {
            SearchDevBean searchDevBean = new SearchDevBean();
            searchDevBean.setDevName(devNms[i]);
            searchDevBean.setDevResId(devImgRes[i]);
            searchData.add(searchDevBean);
        }
        searchDevAdapter = new SearchDevAdapter(mContext, searchData);
        devGridView.setAdapter(searchDevAdapter);
    }

    @Override
    protected void initData() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is upper-cased while the names are compared as stored, so matching is
                // a case-sensitive substring test against the names' own case.
                String nameStr = searchEdit.getText().toString();
                if (nameStr.length() > 0) {
                    searchData.clear();
                    for (int i = 0; i < devNms.length; i++) {
                        if (devNms[i].contains(nameStr.toUpperCase())) {
                            SearchDevBean searchDevBean = new SearchDevBean();
                            searchDevBean.setDevResId(devImgRes[i]);
                            searchDevBean.setDevName(devNms[i]);
                            searchData.add(searchDevBean);
                        }
                    }
                } else {
                    // An empty query restores every device by rerunning bindEvent.
                    searchData.clear();
                    bindEvent();
                }
                searchDevAdapter.notifyDataSetChanged();
            }
        });

        devGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DevSelActivity.this, DevDetailActivity.class);
                // position indexes the filtered list, so it must be turned back into an index into
                // the parallel arrays.
                intent.putExtra("img",devDetailImgRes[originalIndex(position)]);
                intent.putExtra("SMLK_WIFI_PSW_KEY", stringPwd);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Repeats the filter from afterTextChanged and counts matches until it reaches the given
     * position; for example, if only names 3 and 6 contain the query, position 1 returns 6. With
     * an empty query the position is already an array index.
     */
    private int originalIndex(int position) {
        String nameStr = searchEdit.getText().toString();
        if (nameStr.length() == 0) {
            return position;
        }
        int count = 0;
        for (int i = 0; i < devNms.length; i++) {
            if (devNms[i].contains(nameStr.toUpperCase())) {
                if (count == position) {
                    return i;
                }
                count++;
            }
        }
        // If no match is found at that position, the position itself is returned unchanged.
        return position;
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Called by the view binding when the header back area is clicked.
     */
    public void onViewClicked() {
        this.finish();
    }
}

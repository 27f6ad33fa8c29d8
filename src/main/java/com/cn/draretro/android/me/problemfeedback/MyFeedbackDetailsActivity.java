/*
 * Shows one feedback entry received from the list screen under the Intent key "dataBean": its
 * device model, text, creation time and contact number, plus a grid of its uploaded images.
 * initView builds listImgs from the entry's upload URLs, then inflates one square tile per image
 * into the GridLayout. Each tile loads its image with Glide and opens the image picker's preview
 * at its own index when tapped. getScreenWidth and dp supply the pixel sizes for the tiles.
 */
package com.cn.draretro.android.me.problemfeedback;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.style.WeChatPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

public class MyFeedbackDetailsActivity extends BaseActivity {
    MyFeedbackBean.ListBean myFeedbackBean;
    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    private TextView tvItemMyFeedbackDetailsDevice;
    private TextView tvItemMyFeedbackDetailsText;
    private TextView tvItemMyFeedbackDetailsTime;
    private TextView tvItemMyFeedbackDetailsPhone;
    private GridLayout gridLayout;
    private RelativeLayout rlItemMine;
    private ImageButton btnMyFeedback;
    private WeChatPresenter weChatPresenter = new WeChatPresenter();
    /**
     * Full image URLs in upload order, minus the empty ones; both the tile index and the preview
     * position index this list.
     */
    private ArrayList<String> listImgs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback_details);
    }

    @Override
    protected void initView() {
        // MyFeedbackActivity puts this extra under the same key; every field set below reads from
        // it.
        myFeedbackBean = (MyFeedbackBean.ListBean) getIntent().getSerializableExtra("dataBean");
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = findViewById(R.id.heand_title_right_img);
        heandTitleLayout = findViewById(R.id.heand_title_layout);
        rlTitle = findViewById(R.id.rl_title);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("反馈详情");
        heandTitleBackLayout.setOnClickListener(v -> finish());
        tvItemMyFeedbackDetailsDevice = findViewById(R.id.tv_item_my_feedback_details_device);
        tvItemMyFeedbackDetailsText = findViewById(R.id.tv_item_my_feedback_details_text);
        tvItemMyFeedbackDetailsTime = findViewById(R.id.tv_item_my_feedback_details_time);
        tvItemMyFeedbackDetailsPhone = findViewById(R.id.tv_item_my_feedback_details_phone);
        gridLayout = findViewById(R.id.gridLayout);
        rlItemMine = findViewById(R.id.rl_item_mine);
        tvItemMyFeedbackDetailsDevice.setText("设备型号："+myFeedbackBean.sysFeedback.deviceMode);
        tvItemMyFeedbackDetailsText.setText("描述："+myFeedbackBean.sysFeedback.content);
        tvItemMyFeedbackDetailsTime.setText("发生时间："+myFeedbackBean.sysFeedback.createAt);
        tvItemMyFeedbackDetailsPhone.setText("联系方式："+myFeedbackBean.sysFeedback.mobile);
        for (MyFeedbackBean.ListBean.SysSourceUploadBean imgBean:myFeedbackBean.sysSourceUpload){
            // Entries with an empty source URL get no tile; the rest are joined to the
            // url_base_domestic string resource to form a full address.
            if (!imgBean.sourceUrl.equals("")){
                Log.e("TAG", "initView: "+imgBean.sourceUrl );
                listImgs.add(getResources().getString(R.string.url_base_domestic)+imgBean.sourceUrl);
            }
        }
        // 动态设置gridlayout的宽高和边距
        int picWidth = (getScreenWidth() - dp(20)) / 4;
        // This one LayoutParams object is set on every tile, so all tiles share the same width and
        // height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(picWidth, picWidth);
        for(int i = 0 ; i< listImgs.size() ; i++){
            // Inflated with no parent, so the params set next decide the tile's size in the grid.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.a_layout_pic_select, null);
            layout.setLayoutParams(params);
            layout.setPadding(dp(5), dp(5), dp(5), dp(5));
            setPicItemClick(layout, i);
            gridLayout.addView(layout);
        }

        
    }
    // 显示网络图片
    private void setPicItemClick(RelativeLayout layout, int pos) {
        // The tile layout must hold the image view at child 0 and a delete icon at child 1; the
        // icon is hidden, so tiles here are view-only.
        ImageView imageView = (ImageView) layout.getChildAt(0);
        ImageView del = (ImageView) layout.getChildAt(1);
        del.setVisibility(View.GONE);
        // 显示图片
        displayImage(listImgs.get(pos), imageView);
        // pos is captured per tile, so each tap opens the preview at that image's index in
        // listImgs.
        imageView.setOnClickListener(v -> preview(pos));
    }
    // 加载图片
    private void displayImage(String url, ImageView image) {
        Glide.with(mContext).load(url).into(image);
    }
    // 预览图片
    public void preview(int position) {
        // The completion listener is empty; the preview is only used for viewing.
        ImagePicker.preview(this, weChatPresenter, listImgs, position, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
            }
        });
    }
    // 获取屏幕宽度
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    // 转换dp为px
    private int dp(float value) {
        // The float result is cast to int, which truncates: dp(5) at density 2.625 gives 13.125,
        // so 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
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

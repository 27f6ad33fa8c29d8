/*
 * Lets the user submit a feedback report made of text, a contact phone, a device field and up to
 * three JPEG or PNG images. Picked images are shown in a grid where each can be previewed or
 * deleted. picList holds the current selection and is shared by the picker, the preview, deleting,
 * the grid rebuild and the upload. On submit, each image is uploaded separately, and the source_id
 * from each successful response is appended to strImgs. When strImgs is as long as picList, the
 * feedback save is posted; without images it is posted at once. A successful save closes the
 * screen.
 */
package com.cn.draretro.android.me.problemfeedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.style.WeChatPresenter;
import com.cn.draretro.android.utils.style.custom.CustomImgPickerPresenter;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackIssuesActivity extends BaseActivity {
    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    private RecyclerView rlvMeTime;
    private EditText etFeedbackIssues;
    private ImageView ivImg;
    private TextView tvAfiOne;
    private GridLayout mGridLayout;
    private RelativeLayout llProblefeedBack;
    private EditText etFeedbackIssuesPhone;
    private RelativeLayout rlAfiPhone;
    private TextView etFeedbackIssuesDevice;
    private RelativeLayout rlAfiDevice;
    private Button btnProblefeedBack;
    /**
     * Collects one {"source_id": id} map per successful upload. It is recreated on every submit,
     * and its size is compared with picList to detect when all uploads have returned.
     */
    private List<Object> strImgs;
    private RecyclerView rlvAfiImg;
    private GridLayout gridLayout;
    FeedbackIssuesAdapter feedbackIssuesAdapter;
    private RelativeLayout rlAfiAddImg;
    /**
     * Shared cap: passed to the picker as the maximum count, and used by refreshGridLayout as the
     * size at which the add tile is no longer shown.
     */
    final int maxCount = 3;
    private WeChatPresenter weChatPresenter = new WeChatPresenter();
    /**
     * The current selection; weChatPick passes this same list to the picker both as already chosen
     * and as shielded, and every picker or preview result replaces its contents.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_issues);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        heandTitleBackLayout = (RelativeLayout) findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = (TextView) findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = (TextView) findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = (ImageView) findViewById(R.id.heand_title_right_img);
        heandTitleLayout = (RelativeLayout) findViewById(R.id.heand_title_layout);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlvMeTime = (RecyclerView) findViewById(R.id.rlv_me_time);
        etFeedbackIssues = (EditText) findViewById(R.id.et_feedback_issues);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvAfiOne = (TextView) findViewById(R.id.tv_afi_add_img);
        mGridLayout = (GridLayout) findViewById(R.id.gridLayout);
        llProblefeedBack = (RelativeLayout) findViewById(R.id.ll_problefeed_back);
        etFeedbackIssuesPhone = (EditText) findViewById(R.id.et_feedback_issues_phone);
        rlAfiPhone = (RelativeLayout) findViewById(R.id.rl_afi_phone);
        etFeedbackIssuesDevice = (TextView) findViewById(R.id.et_feedback_issues_device);
        rlAfiDevice = (RelativeLayout) findViewById(R.id.rl_afi_device);
        btnProblefeedBack = (Button) findViewById(R.id.btn_problefeed_back);


        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("反馈问题");
        heandTitleBackLayout.setOnClickListener((view) -> finish());


        rlvAfiImg = (RecyclerView) findViewById(R.id.rlv_afi_img);
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RelativeLayout rlAfiAddImg = (RelativeLayout) findViewById(R.id.rl_afi_add_img);
        this.rlAfiAddImg = rlAfiAddImg;
        // The request code 17 used with this array is the one onRequestPermissionsResult matches.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        rlAfiAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only write-storage permission is checked. When it is missing, a dialog asks
                // before requesting it, and the picker is not opened after a grant, so the user
                // must tap again.
                if (ContextCompat.checkSelfPermission(FeedbackIssuesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new CommomDialog(mContext, R.style.dialog, "请开启\n存储权限\n相机\n才能选择图片", (Dialog dialog, boolean confirmed) -> {
                        if (confirmed) {
                            ActivityCompat.requestPermissions(FeedbackIssuesActivity.this, permissions, 17);
                        } else {
                            Toast.makeText(mContext, "需要权限，才能选择图片", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("请求授权").setTitle(getString(R.string.tip_tips)).show();
                } else {
                    weChatPick();
                }
            }
        });

        btnProblefeedBack.setOnClickListener(new View.OnClickListener() {//反馈问题
            @Override
            public void onClick(View v) {
                // Phone is checked before content, and only the exact empty string is rejected, so
                // text made only of spaces passes.
                String phone = etFeedbackIssuesPhone.getText().toString();
                String content = etFeedbackIssues.getText().toString();
                if (phone.equals("")) {
                    Toast.makeText(mContext, "请填写联系电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (content.equals("")) {
                    Toast.makeText(mContext, "请填写反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reset before any upload starts, so the completion count in sendHttpUpload begins
                // at zero for this submit.
                strImgs = new ArrayList<>();

                // One upload is started per picked image; entries reach strImgs in the order their
                // success callbacks run, not necessarily in picList order.
                if (picList.size() > 0) {
                    for (int i=0;i<picList.size();i++) {
                        ViseLog.e(i+"==>>"+picList.get(i).path);
                        sendHttpUpload(picList.get(i).path);
                    }
                    // The progress dialog is dismissed later by a failed upload, an unparsable
                    // upload response, or either callback of the final save.
                    dialog.setHintText("上传中");
                    dialog.show();
                } else {
                    sendHttpAlarm();
                }
            }
        });


    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 17) {
            try {
                boolean gotData = false;
                for (int i = 0; i < grantResults.length; i++) {
                    // -1 is the value of PackageManager.PERMISSION_DENIED; a single denied entry
                    // is enough to show the settings dialog, while an all-granted result does
                    // nothing further.
                    if (grantResults[i] == -1) {//-1是禁止
                        gotData = true;
                    }
                }
                if (gotData) {
                    new CommomDialog(mContext, R.style.dialog, "获取授权失败，请前往设置，手动开启相关权限", (Dialog dialog, boolean confirmed) -> {
                        if (confirmed) {
                            dialog.cancel();
                            // Opens this app's details page in system settings, where the
                            // permission can be granted by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "需开启相关权限，才能进行配网", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //上传图片
    private void sendHttpUpload(String path) {
        // Example: with two images, the first success leaves strImgs at 1, which is not equal to
        // 2, so nothing is sent; the second makes it 2 and calls sendHttpAlarm. If a response
        // cannot be parsed, no entry is added, the count never matches, and the save is not sent.
        DeviceNetworkRequest.getRequestFileserverUpload(path, new RequestNetworkReturn<String>() {
            @Override

            public void onSuccessResult(String substring) {
                ViseLog.e("substring:" + substring);
                try {
                    JSONObject jsonObject1 = new JSONObject(substring);

                    // Expects a response shaped like {"data":{"source_id":<int>}}; a missing key
                    // or a wrong type throws JSONException.
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    int source_id = jsonObject2.getInt("source_id");
                    HashMap hashMap1 = new HashMap();
                    hashMap1.put("source_id", source_id);
                    strImgs.add(hashMap1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                ViseLog.e(strImgs.size());
                ViseLog.e(picList.size());
                if (strImgs.size() == picList.size()) {
                    ViseLog.e("上传完成：" + strImgs.toString());
                    sendHttpAlarm();
                }
            }

            @Override
            public void onFailError(int code, String mag) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads the text fields again at send time rather than using the values checked on click. It
     * posts {"sys_feedback":{content, mobile, device_mode, phone_info},
     * "sys_source_upload":[{"source_id":...}, ...]} as Gson JSON. Without images the upload list
     * is empty.
     */
    private void sendHttpAlarm() {
        String phone = etFeedbackIssuesPhone.getText().toString();
        String device = etFeedbackIssuesDevice.getText().toString();
        String content = etFeedbackIssues.getText().toString();

        HashMap hashMap2 = new HashMap();
        HashMap hashSysFeedback = new HashMap();//sys_feedback：反馈消息
        hashSysFeedback.put("content", content);
        hashSysFeedback.put("mobile", phone);
        hashSysFeedback.put("device_mode", device);
        // phone_info is the device's Build.MODEL, not user input.
        hashSysFeedback.put("phone_info", Build.MODEL);
        hashMap2.put("sys_feedback", hashSysFeedback);
        hashMap2.put("sys_source_upload", strImgs);
        ViseLog.e("上传完成---：" + hashMap2.toString());


        DeviceNetworkRequest.getUserV1SysFeedbackSave(new Gson().toJson(hashMap2), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String substring) {
                dialog.dismiss();
                finish();
                Toast.makeText(mContext, "提交成功!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String mag) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(mContext, "" + mag, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * 刷新九宫格
     */
    private void refreshGridLayout() {
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        int size = picList.size();

        int widthScreen = getScreenWidth() - dp(20);
        int viewWidth = widthScreen / 4;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(viewWidth, viewWidth);
        // The outer add button is hidden here because the picker cannot take more than maxCount.
        if (size >= maxCount) {
            mGridLayout.setVisibility(View.VISIBLE);
            rlAfiAddImg.setVisibility(View.GONE);
            //已选满3张，只显示图片
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.a_layout_pic_select, null);
                relativeLayout.setLayoutParams(params);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(relativeLayout, i);
                mGridLayout.addView(relativeLayout);
            }
        } else {
            mGridLayout.setVisibility(View.VISIBLE);
            //少于3张：为空时隐藏九宫格，显示外部添加按钮；不为空时显示图片和添加按钮
            ImageView imageViewAdd = new ImageView(mContext);
            imageViewAdd.setLayoutParams(params);
            if (size > 0) {
                rlAfiAddImg.setVisibility(View.GONE);

                // Chooses between two add-icon variants based on the application's theme flag.
                imageViewAdd.setImageDrawable(mContext.getResources().getDrawable(MyApplication.getInstance().getMUseMyTheme(mContext) ?
                        R.mipmap.icon_myfeed_back_img_add_w : R.mipmap.icon_myfeed_back_img_add));
                //将+号按钮放在整个默认图片之后
            } else {
                // The add tile is still created and added below, but into a grid that is now
                // hidden.
                mGridLayout.setVisibility(View.GONE);
                rlAfiAddImg.setVisibility(View.VISIBLE);
            }
            imageViewAdd.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewAdd.setPadding(dp(5), dp(5), dp(5), dp(5));
            imageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weChatPick();
                }
            });
            for (int i = 0; i < size; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.a_layout_pic_select, null);
                relativeLayout.setLayoutParams(params);
                relativeLayout.setPadding(dp(5), dp(5), dp(5), dp(5));
                setPicItemClick(relativeLayout, i);
                mGridLayout.addView(relativeLayout);
            }

            mGridLayout.addView(imageViewAdd);
        }
    }

    /**
     * Relies on a_layout_pic_select having the image view as child 0 and the delete button as
     * child 1. pos is fixed when the tile is bound, so after a delete the whole grid is rebuilt so
     * that every tile gets its new index.
     */
    private void setPicItemClick(RelativeLayout relativeLayout, final int pos) {
        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
        ImageView imageViewDel = (ImageView) relativeLayout.getChildAt(1);
        displayImage(picList.get(pos), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(pos);
            }
        });
        imageViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picList.remove(pos);
                refreshGridLayout();
            }
        });
    }


    /**
     * A non-empty crop URL is loaded in place of the original path. When the crop URL is null or empty,
     * the path is used.
     */
    private void displayImage(ImageItem imageItem, ImageView imageView) {
        if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
            Glide.with(mContext).load(imageItem.getCropUrl()).into(imageView);
        } else {
            Glide.with(mContext).load(imageItem.path).into(imageView);
        }
        ViseLog.e("imageItem:" + imageItem.getCropUrl());
        ViseLog.e("path:" + imageItem.path);
    }

    /**
     * 选择图片
     */
    private void weChatPick() {
        Set<MimeType> mimeTypeSet = new HashSet<>();

        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .setMaxCount(maxCount)//设置最大选择张数
                .setColumnCount(4)//每行显示个数
                .showCamera(true)//是否显示拍照
                .mimeTypes(mimeTypeSet)//选择照片的类型
                .setLastImageList(picList)//传入已选的图片List
                .setShieldList(picList)//设置屏蔽图片，即显示但点击没反应
                .pick(FeedbackIssuesActivity.this, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // The picker's result replaces the selection entirely rather than being appended.
                picList.clear();
                picList.addAll(items);
                refreshGridLayout();
            }
        });
    }

    /**
     * Returns the default display's width in pixels.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Builds the preview sources with the same rule as displayImage: the crop URL when it is
     * non-empty, otherwise the path. The preview opens at pos.
     */
    public void preview(int pos) {
        ArrayList<ImageItem> previewList = picList;
        WeChatPresenter presenter = weChatPresenter;
        ArrayList<Object> objects = new ArrayList<>();
        for (ImageItem imageItem : previewList) {
            if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
                objects.add(imageItem.getCropUrl());
            } else {
                objects.add(imageItem.path);
            }
        }

        ImagePicker.preview(FeedbackIssuesActivity.this, presenter, objects, pos, items -> {
            // previewList refers to the same list object as picList, so both clears empty one list
            // before the preview's items replace it.
            previewList.clear();
            picList.clear();
            picList.addAll(items);
            refreshGridLayout();
        });
    }


    /**
     * Converts dp to pixels using the screen density and truncates the result. Example: at density
     * 2.75, dp(5) = 13.75, which becomes 13.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}

/*
 * Customizes an image picker. Images are loaded with Glide, and the picker gets a progress dialog
 * for cropping or loading plus a UI config. That config sets a blue theme, a transparent status
 * bar, a restyled title bar and folder item, and a custom grid item view. Each intercept hook
 * returns false, and the max-count and tip callbacks do nothing. No state is kept between calls,
 * and every config is built fresh on each request.
 */
package com.cn.draretro.android.utils.style.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cn.draretro.android.R;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXFolderItemView;
import com.ypx.imagepicker.views.wx.WXTitleBar;

import java.util.ArrayList;

public class CustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int imgSize, boolean isThumbnail) {
        // A content Uri wins when the item has one; otherwise the plain file path is handed to
        // Glide, which accepts either as a load model.
        Object src = item.getUri() != null ? item.getUri() : item.path;
        // Thumbnails decode as RGB_565 (2 bytes per pixel instead of 4) and are sized to imgSize.
        // Full images keep ARGB_8888 at SIZE_ORIGINAL. The view is cast to ImageView, so any other
        // view type throws ClassCastException.
        Glide.with(view.getContext())
                .load(src)
                .apply(new RequestOptions()
                        .format(isThumbnail ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                )
                .override(isThumbnail ? imgSize : Target.SIZE_ORIGINAL)
                .into(((ImageView) view));
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {

    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> items) {
        return false;
    }

    @Override
    public DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum type) {
        // The crop scene gets the cropping text and every other scene gets the loading text. The
        // dialog has no title, and it is returned so the caller can dismiss it.
        return ProgressDialog.show(activity, null, type == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String s) {

    }

    @Override
    public boolean interceptCameraClick(Activity activity, ICameraExecutor executor) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> items, BaseSelectConfig config) {
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> images, ArrayList<ImageItem> selected, BaseSelectConfig config, PickerItemAdapter adapter, boolean isUpperLimit, IReloadExecutor executor) {
        return false;
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        // A new config object is created on every call, so changes to one returned config never
        // leak into another.
        PickerUiConfig purChaseAlbumConfig = new PickerUiConfig();
        purChaseAlbumConfig.setShowStatusBar(true);
        purChaseAlbumConfig.setThemeColor(Color.parseColor("#2290FF"));
        // An eight-digit hex string is read as ARGB, and alpha 00 makes the status bar fully
        // transparent.
        purChaseAlbumConfig.setStatusBarColor(Color.parseColor("#00000000"));
        purChaseAlbumConfig.setPickerBackgroundColor(Color.WHITE);
        purChaseAlbumConfig.setPickerUiProvider(new PickerUiProvider() {
            @Override
            public PickerControllerView getTitleBar(Context context) {
                // The default title bar from super is cast to WXTitleBar, which throws if the
                // default is ever a different class.
                WXTitleBar bar = (WXTitleBar) super.getTitleBar(context);
                bar.setCompleteText("确定");
                // The same drawable and the same white color are passed for both arguments, so
                // both variants these setters take look identical.
                bar.setCompleteBackground(context.getResources().getDrawable(R.drawable.bg_blue_img),context.getResources().getDrawable(R.drawable.bg_blue_img));
                bar.setCompleteTextColor(Color.parseColor("#ffffff"),Color.parseColor("#ffffff"));
                bar.centerTitle();
                //不需要箭头
                bar.setShowArrow(false);
                //不需要点击标题重选文件夹功能
                bar.setCanToggleFolderList(false);
                //设置标题栏返回按钮icon
                bar.setBackIconID(R.mipmap.picker_icon_close_black);
                return bar;
            }

            @Override
            public PickerItemView getItemView(Context context) {
                // Grid cells use the custom item view instead of the default one.
                return new CustomPickerItem(context);
            }

            @Override
            public PickerControllerView getBottomBar(Context context) {
                // Null is returned here instead of a default from super, as in the preview and
                // crop controller methods below.
                return null;
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                // The same cast applies as for the title bar. The indicator color is the theme
                // color written in lowercase hex.
                WXFolderItemView itemView = (WXFolderItemView) super.getFolderItemView(context);
                itemView.setIndicatorColor(Color.parseColor("#2290ff"));
                return itemView;
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return null;
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return null;
            }
        });
        return purChaseAlbumConfig;
    }
}

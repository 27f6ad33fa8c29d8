// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * Full-screen preview: the presenter's title bar ("n/N", back and complete) over a pager with one
 * image per page, each loaded by the presenter. Closing it (back, complete or the back key)
 * hands the previewed images to the listener.
 */
public class ImagePreviewDialog extends Dialog {
    private final ArrayList<ImageItem> items = new ArrayList<>();

    public ImagePreviewDialog(Activity activity, IPickerPresenter presenter, ArrayList<?> images,
                              int pos, OnImagePickCompleteListener listener) {
        // YImagePicker previews in an activity of its own. This stub uses a full-screen dialog
        // over the caller's activity, so closing it returns to the caller without any activity
        // result.
        super(activity, android.R.style.Theme_Black_NoTitleBar);
        for (Object image : images) {
            if (image instanceof ImageItem) {
                items.add((ImageItem) image);
            } else {
                ImageItem item = new ImageItem();
                item.path = String.valueOf(image);
                items.add(item);
            }
        }
        PickerUiConfig uiConfig = presenter.getUiConfig(activity);
        if (uiConfig == null) {
            uiConfig = new PickerUiConfig();
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(uiConfig.getPickerBackgroundColor());
        PickerControllerView titleBar = uiConfig.getPickerUiProvider().getTitleBar(activity);
        if (titleBar != null) {
            titleBar.setOnBackClickListener(v -> dismiss());
            titleBar.setOnCompleteClickListener(v -> dismiss());
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int imageSize = activity.getResources().getDisplayMetrics().widthPixels;
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                presenter.displayImage(imageView, items.get(position), imageSize, false);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (titleBar != null) {
                    titleBar.setTitle((position + 1) + "/" + items.size());
                }
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        int start = items.isEmpty() ? 0 : Math.max(0, Math.min(pos, items.size() - 1));
        pager.setCurrentItem(start, false);
        if (titleBar != null) {
            titleBar.setTitle(items.isEmpty() ? "0/0" : (start + 1) + "/" + items.size());
        }

        Window window = getWindow();
        if (window != null) {
            if (!uiConfig.isShowStatusBar()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(uiConfig.getStatusBarColor());
            }
        }
        setOnDismissListener(dialog -> listener.onImagePickComplete(new ArrayList<>(items)));
    }
}

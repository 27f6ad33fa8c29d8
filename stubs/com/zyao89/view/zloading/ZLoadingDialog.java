// Stand-in for the ZLoading library: only the members this app calls.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builder for a loading dialog: a turning indicator in the loading colour with an optional hint
 * below it, on a rounded panel in the dialog background colour. Settings apply on show().
 */
public class ZLoadingDialog {

    private final Context context;
    private Z_TYPE type = Z_TYPE.ROTATE_CIRCLE;
    private int loadingColor = Color.WHITE;
    private int backgroundColor = Color.parseColor("#CC000000");
    private String hintText;
    private float hintTextSize = 16f;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    private Dialog dialog;
    private LinearLayout panel;
    private ProgressBar progress;
    private TextView hint;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * The type is stored but never read: create always builds a platform ProgressBar, whereas the
     * library draws the loading shape chosen here.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sizeSp) {
        this.hintTextSize = sizeSp;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show() {
        if (dialog == null) {
            create();
        }
        apply();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private void create() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(100));
        panel.setMinimumHeight(dp(100));
        // Only Z_TYPE.ROTATE_CIRCLE exists: an indeterminate (turning) progress circle.
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        panel.addView(progress, new LinearLayout.LayoutParams(dp(48), dp(48)));
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = dp(12);
        panel.addView(hint, hintParams);
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void apply() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);
        Drawable indicator = progress.getIndeterminateDrawable();
        if (indicator != null) {
            indicator = indicator.mutate();
            indicator.setColorFilter(loadingColor, PorterDuff.Mode.SRC_IN);
            progress.setIndeterminateDrawable(indicator);
        }
        hint.setText(hintText);
        hint.setTextColor(loadingColor);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        hint.setVisibility(hintText == null || hintText.isEmpty() ? TextView.GONE : TextView.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

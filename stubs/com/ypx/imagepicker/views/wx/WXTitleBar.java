// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ypx.imagepicker.views.base.PickerControllerView;

/**
 * The default title bar: a back icon at the start, the title (with a small arrow after it) at the
 * start or in the middle, and a complete button at the end. The complete button shows its
 * "select" look while enabled and its "unselect" look while disabled.
 */
public class WXTitleBar extends PickerControllerView {
    private final ImageView back;
    private final LinearLayout titleGroup;
    private final TextView title;
    private final TextView arrow;
    private final TextView complete;

    public WXTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(50));

        back = new ImageView(context);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(back, new LayoutParams(dp(50), dp(50), Gravity.START | Gravity.CENTER_VERTICAL));

        titleGroup = new LinearLayout(context);
        titleGroup.setOrientation(LinearLayout.HORIZONTAL);
        titleGroup.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleGroup.addView(title);
        arrow = new TextView(context);
        arrow.setText("\u25BE");
        arrow.setTextColor(Color.BLACK);
        arrow.setPadding(dp(4), 0, 0, 0);
        titleGroup.addView(arrow);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        titleParams.leftMargin = dp(50);
        addView(titleGroup, titleParams);

        complete = new TextView(context);
        complete.setGravity(Gravity.CENTER);
        complete.setPadding(dp(12), dp(5), dp(12), dp(5));
        complete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        complete.setText("\u5B8C\u6210");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF1E88E5);
        bg.setCornerRadius(dp(2));
        complete.setBackground(bg);
        complete.setTextColor(Color.WHITE);
        LayoutParams completeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        completeParams.rightMargin = dp(12);
        addView(complete, completeParams);
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    @Override
    public void setOnCompleteClickListener(OnClickListener listener) {
        complete.setOnClickListener(listener);
    }

    public void setCompleteText(String text) {
        complete.setText(text);
    }

    public void setCompleteBackground(Drawable unSelectDrawable, Drawable selectDrawable) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_enabled}, selectDrawable);
        states.addState(new int[]{}, unSelectDrawable);
        complete.setBackground(states);
    }

    public void setCompleteTextColor(int unSelectColor, int selectColor) {
        complete.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_enabled}, {}},
                new int[]{selectColor, unSelectColor}));
    }

    /** Puts the title in the middle of the bar. */
    public void centerTitle() {
        LayoutParams params = (LayoutParams) titleGroup.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.leftMargin = 0;
        titleGroup.setLayoutParams(params);
    }

    /** Shows or hides the arrow after the title. */
    public void setShowArrow(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
    }

    /** Whether the title reacts to clicks (it opens the album list where there is one). */
    public void setCanToggleFolderList(boolean canToggle) {
        titleGroup.setClickable(canToggle);
    }

    public void setBackIconID(int resId) {
        back.setImageResource(resId);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

package com.cn.draretro.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cn.draretro.android.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Pull-down header of the home device grid, the counterpart of BottomHeaderView. Every pull
 * callback is empty, so the inflated layout stays static while pulling down, releasing, finishing
 * or resetting.
 */
public class HomeHeaderView extends FrameLayout implements IHeaderView {

    public HomeHeaderView(Context context) {
        super(context);
        View view = View.inflate(getContext(), R.layout.header_home_group, null);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }
}

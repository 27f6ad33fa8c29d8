/*
 * Acts as a fixed bottom view for the tkrefreshlayout pull-up refresh. The constructor inflates
 * header_home_group into this frame, and getView hands the frame itself to the library. The pull,
 * release, finish and reset callbacks are empty, so the content never animates on its own.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cn.draretro.android.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

public class BottomHeaderView extends FrameLayout implements IBottomView {

    public BottomHeaderView(Context context) {
        super(context);
        View view = View.inflate(getContext(), R.layout.header_home_group, null);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float extendHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }
}

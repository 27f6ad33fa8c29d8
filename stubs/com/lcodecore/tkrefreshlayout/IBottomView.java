// Stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The footer shown below the content while it is pulled up. The heights are in pixels; fraction
 * is the pulled distance divided by the footer height.
 */
public interface IBottomView {

    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}

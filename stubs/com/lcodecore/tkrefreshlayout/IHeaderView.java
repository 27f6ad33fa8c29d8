// Stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The header shown above the content while it is pulled down. The heights are in pixels;
 * fraction is the pulled distance divided by the header height.
 */
public interface IHeaderView {

    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();

    void reset();
}

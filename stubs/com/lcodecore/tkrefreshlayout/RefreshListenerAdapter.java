// Stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/** Refresh callbacks; override the ones needed. */
public abstract class RefreshListenerAdapter {

    /** The content was pulled down past the header height and released. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The content was pulled up past the footer height and released. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

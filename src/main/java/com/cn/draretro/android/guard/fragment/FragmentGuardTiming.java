package com.cn.draretro.android.guard.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.observer.NotifyObject;

/**
 * Timing tab of DeviceGuardActivity, the sibling of FragmentGuardOpen: a list of the guard's timed
 * devices. Like its sibling it has no data source yet, so the list stays empty.
 */
public class FragmentGuardTiming extends BaseFragment {

    @BindView(R.id.device_timing_swipe_recycler)
    RecyclerView deviceTimingSwipeRecycler;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_guard_timing_layout;
    }

    @Override
    protected void initView(View view) {
        deviceTimingSwipeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void notifyUpdate(NotifyObject object) {

    }
}

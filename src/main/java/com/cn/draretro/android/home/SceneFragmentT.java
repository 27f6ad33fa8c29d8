/*
 * Fragment that gives BaseFragment the fragment_scene_new layout and adds no behaviour of its own.
 * initView, bindEvent, initData, processClick and notifyUpdate are empty, and onResume only calls
 * the superclass. Its list holds TimePlanProgrameBean entries directly, whereas SceneFragment's
 * list holds ListBean wrappers.
 */
package com.cn.draretro.android.home;

import android.view.View;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.me.adapter.MeTimeProgrammingBaseAdapter;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.observer.NotifyObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景模式
 */

public class SceneFragmentT extends BaseFragment {

    private List<TimePlanProgrameBean> mlist = new ArrayList<>();
    private MeTimeProgrammingBaseAdapter meTimeProgrammingBaseAdapter;

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_scene_new;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

package com.cn.draretro.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;

/**
 * Fragment twin of BaseActivity. onCreateView inflates getLayoutID(), binds the fragment's
 * ButterKnife fields and then runs initView, bindEvent and initData, in that order. Subclasses that
 * inflate their own layout override onCreateView instead and return 0 from getLayoutID().
 * <p>
 * Every fragment is registered with NotifyListenerManager from onCreate until onDestroy, so a
 * sender can reach it by class.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, INotifyListener {

    public Context mContext;
    private View mRootView;
    private Unbinder mUnBinder;

    public static int getColorByThemeAttr(Context ctx, int attr, int fallback) {
        return BaseActivity.getColorByThemeAttr(ctx, attr, fallback);
    }

    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        BaseActivity.setBackgroundAlpha(mContext, bgAlpha);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutID(), container, false);
        // Bound before initView, which may use fields set only by the generated binding.
        mUnBinder = ButterKnife.bind(this, mRootView);
        initView(mRootView);
        bindEvent();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterListener();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutID();

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    /**
     * 绑定监听器
     */
    protected abstract void bindEvent();

    /**
     * 初始化业务数据
     */
    protected abstract void initData();

    /**
     * 处理点击事件. Empty here because a fragment without clickable views (HomeGroupFragment) does
     * not override it.
     */
    protected void processClick(View v) {
    }

    /**
     * Looks the id up in the view being created by onCreateView, so it already works in initView.
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E F(int id) {
        return (E) mRootView.findViewById(id);
    }

    /**
     * 是否需要订阅: true registers this fragment with NotifyListenerManager, false removes it.
     */
    protected void setRegisterEvent(boolean registerEvent) {
        if (registerEvent) {
            registerListener();
        } else {
            unRegisterListener();
        }
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }
}

/*
 * Sample activity showing the observer wiring. It registers itself with NotifyListenerManager in
 * onCreate and unregisters in onDestroy, so registration lasts only while the activity lives. used
 * shows the two ways to send, with and without a NotifyObject, each passing TestActivity.class.
 */
package com.cn.draretro.android.observer;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class TestActivity extends Activity implements INotifyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerListener();
    }

    /**
     * 被观察者，调用该方法通知观察者
     */
    private void used(){
        NotifyListenerManager.getInstance().notifyListener(TestActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1),TestActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterListener();
    }

    /**
     * 注册观察者
     */
    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    /**
     * 注销观察者
     */
    @Override
    public void unRegisterListener() {

        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    /**
     * 收到通知时回调
     */
    @Override
    public void notifyUpdate(NotifyObject notify) {
        // Branches on what, so each message kind reads only the fields its sender filled; here
        // what 1 carries the raw list.
        if (notify.what==1){
            ArrayList list = notify.list;
        }
        if ("".equals(notify.str)){

        }
    }
}

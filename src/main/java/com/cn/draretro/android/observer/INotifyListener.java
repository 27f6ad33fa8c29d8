/*
 * Observer contract: implementers register and unregister themselves, and receive NotifyObject
 * payloads through notifyUpdate.
 */
package com.cn.draretro.android.observer;

public interface INotifyListener {

    void registerListener();
    void unRegisterListener();
    void notifyUpdate(NotifyObject notify);
}

package com.cn.draretro.android.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observer registry. Listeners register themselves; a sender names the listener class that should
 * receive the NotifyObject. Delivery runs on the sender's thread (often the socket thread), so a
 * listener posts its view work to the UI thread itself.
 */
public class NotifyListenerManager {

    private static NotifyListenerManager instance;

    // A copy-on-write list, so a listener may unregister while a notification is being delivered.
    private final CopyOnWriteArrayList<INotifyListener> listeners = new CopyOnWriteArrayList<>();

    private NotifyListenerManager() {
    }

    public static synchronized NotifyListenerManager getInstance() {
        if (instance == null) {
            instance = new NotifyListenerManager();
        }
        return instance;
    }

    /**
     * 注册观察者. Registering the same listener twice keeps one entry.
     */
    public void registerListener(INotifyListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /**
     * 注销观察者
     */
    public void unRegisterListener(INotifyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers notifyObject to every registered listener that is an instance of target. Nothing
     * happens when no such listener is registered.
     */
    public void notifyListener(NotifyObject notifyObject, Class<?> target) {
        for (INotifyListener listener : listeners) {
            if (target.isInstance(listener)) {
                listener.notifyUpdate(notifyObject);
            }
        }
    }

    /**
     * Notification without a payload: the listeners get an empty NotifyObject (what = 0).
     */
    public void notifyListener(Class<?> target) {
        notifyListener(new NotifyObject(), target);
    }
}

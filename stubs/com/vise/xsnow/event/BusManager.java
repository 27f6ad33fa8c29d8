// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.event;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: EventBus's default instance, which its @Subscribe methods use. */
public final class BusManager {

    private BusManager() {
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}

// Stand-in for the ViseLog library: only the members this app calls.
package com.vise.log.inner;

/** A log output planted with ViseLog.plant(...). */
public interface Tree {
    void log(int priority, String tag, String message);
}

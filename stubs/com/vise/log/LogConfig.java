// Stand-in for the ViseLog library: only the members this app calls.
package com.vise.log;

/** Settings read by {@link ViseLog}. */
public final class LogConfig {

    volatile boolean allowLog = true;
    volatile String tagPrefix;
    volatile boolean showBorders;

    LogConfig() {
    }

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }
}

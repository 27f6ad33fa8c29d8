// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): only the members this app calls.
package com.winnermicro.smartconfig;

/** Why a one-shot configuration could not start. */
public class OneShotException extends Exception {
    /** The phone has no network connection. */
    public static final int ERROR_NETWORK_DISCONNECTED = 102;
    /** The connection is not Wi-Fi, or UDP cannot be sent on it. */
    public static final int ERROR_NETWORK_NOT_SUPPORT = 103;

    private final int errorId;

    public OneShotException(int errorId, String message) {
        super(message);
        this.errorId = errorId;
    }

    public int getErrorID() {
        return errorId;
    }
}

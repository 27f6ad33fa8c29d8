// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): only the members this app calls.
package com.winnermicro.smartconfig;

/** How a one-shot configuration is sent. */
public enum ConfigType {
    /** By UDP datagrams (OneShotWire). */
    UDP
}

// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): only the members this app calls.
package com.winnermicro.smartconfig;

/** Makes the one-shot sender for a ConfigType. */
public class SmartConfigFactory {

    public IOneShotConfig createOneShotConfig(ConfigType type) {
        if (type == ConfigType.UDP) {
            return new UdpOneShotConfig();
        }
        throw new IllegalArgumentException("unknown config type " + type);
    }
}

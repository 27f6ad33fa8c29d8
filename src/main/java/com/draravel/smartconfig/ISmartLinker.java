/*
 * Contract for a pairing linker: listener registration, linking-state query, and version
 * constants.
 */
package com.draravel.smartconfig;

public interface ISmartLinker {

    // SmartConfig sdk 的版本
    public static final int V3 = 3;

    public static final int V5 = 5;

    /**
     * 设置配对回调
     */
    void setOnSmartLinkListener(OnSmartLinkListener lisener);

    boolean isSmartLinking();

}

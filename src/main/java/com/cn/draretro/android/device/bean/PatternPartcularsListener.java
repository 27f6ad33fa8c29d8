/*
 * Callback through which an implementer receives a new name string.
 */
package com.cn.draretro.android.device.bean;

public interface PatternPartcularsListener {

    void updatePatternPartAirName(String name);
}

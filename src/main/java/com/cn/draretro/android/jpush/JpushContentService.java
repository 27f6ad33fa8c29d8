/*
 * Declares an empty public class that adds nothing to what Object provides.
 */
package com.cn.draretro.android.jpush;

public class JpushContentService {
}

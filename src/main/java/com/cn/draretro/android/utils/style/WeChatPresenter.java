package com.cn.draretro.android.utils.style;

import com.cn.draretro.android.utils.style.custom.CustomImgPickerPresenter;

/**
 * Presenter for previewing feedback images; it loads and shows them as the picker's presenter does.
 */
public class WeChatPresenter extends CustomImgPickerPresenter {
}

/*
 * Holds an image id, name and selection flag; the constructor overwrites the false default of
 * blType.
 */
package com.cn.draretro.android.device.bean;

public class ImageSettingBean {

    public ImageSettingBean(int imgID, String imgName,boolean blType) {
        this.imgID = imgID;
        this.imgName = imgName;
        this.blType = blType;
    }

    public int imgID;
    public String imgName;
    public boolean blType = false;
}

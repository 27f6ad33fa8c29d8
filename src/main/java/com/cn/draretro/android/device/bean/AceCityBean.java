/*
 * Holds one region entry read by Gson from snake_case keys, where children nests further entries
 * of the same type into a tree that may be null at any leaf.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AceCityBean {
    /**
     * Sets only provCn and marks the entry clicked; every mapped field besides provCn stays null.
     */
    public AceCityBean(String provCn) {
        this.provCn = provCn;
        click = true;
    }

    public int type = 0;
    public boolean click = false;
    @SerializedName("area_code")
    public Long areaCode;
    @SerializedName("district_cn")
    public String districtCn;
    @SerializedName("district_en")
    public String districtEn;
    @SerializedName("name_cn")
    public String nameCn;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("prov_cn")
    public String provCn;
    @SerializedName("prov_en")
    public String provEn;
    @SerializedName("children")
    public List<AceCityBean> children;
}

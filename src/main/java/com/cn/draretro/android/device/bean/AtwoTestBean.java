/*
 * Serializable holder pairing a name and a key with a flag and a linked slaveEquipment; the
 * constructor fills every field and toString prints them all.
 */
package com.cn.draretro.android.device.bean;

import java.io.Serializable;

public class AtwoTestBean implements Serializable{

    public AtwoTestBean(String name, String key, boolean blType,ATwoBean.slaveEquipment slaveEquipment) {
        this.name = name;
        this.key = key;
        this.blType = blType;
        this.slaveEquipment = slaveEquipment;
    }

    /**
     * Java serialization writes this field too, so a non-null value's class must be Serializable
     * or writing throws NotSerializableException.
     */
    public ATwoBean.slaveEquipment slaveEquipment;

    public String name;
    public String key;
    public boolean blType;



    @Override
    public String toString() {
        return "AtwoTestBean{" +
                "name='" + name + '\'' +
                ", key='" + key + '\'' +
                ", blType=" + blType +
                ", slaveEquipment=" + slaveEquipment +
                '}';
    }

}

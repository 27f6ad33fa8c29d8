package com.cn.draretro.android.amap;

import com.cn.draretro.android.device.adapter.TimeProgrameTypeBaseAdapter;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;

import java.util.List;

/**
 * Patterns to run when the geofence fires: the pattern list of the time-programme type screen,
 * name plus a check mark that follows isBlClick, with the row as child-click target.
 */
public class TypeAdapter extends TimeProgrameTypeBaseAdapter {
    public TypeAdapter(List<GetUserPatternsBean.DataBean> data) {
        super(data);
    }
}

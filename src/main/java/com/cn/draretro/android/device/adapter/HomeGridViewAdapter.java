/*
 * Shows one page of up to eight device controls in a grid and turns taps into device instructs.
 * The constructor copies the page's slice of the caller's list. getView draws each cell by its
 * mode type, choosing icons from the item's show flag, the enabled flag and the theme flag read at
 * construction. A tap, unless enabled is 0, replaces the item with a copy whose show flag is
 * flipped and builds the JSON instruct for that device type. It then redraws the grid, passes the
 * parameter map to the registered listener and posts the instruct through DeviceNetworkRequest.
 * setOnItemListener must run before the first tap, since the handler calls the listener without a
 * null check.
 */
package com.cn.draretro.android.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.AceControlListBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.JsonInstructUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<AceControlListBean> dataList;
    /**
     * Rebuilt on every tap; holds the UDID key with a one-element list of udid and the INSTRUCT
     * key with the JSON string, and is handed both to the listener and to sendInstruct.
     */
    private Map<String, Object> paramsMap;
    private String udid;
    private onItemListener onItemListener;
    /**
     * Cells draw their lit icons only when this is 1, but taps are ignored only when it is 0, so
     * any other value lets taps toggle while cells still draw as off.
     */
    private int enabled;
    /**
     * Set once in the constructor; when true, off-state icons use their _w variants and the
     * heating off text uses #CECECE instead of #80FFFFFF.
     */
    private boolean blTheme=false;

    /**
     * pagrt is a zero-based page index; the caller's list is not kept, only a new list with that
     * page's items, so toggles change this copy alone.
     */
    public HomeGridViewAdapter(List<AceControlListBean> dataList, Context context, String udid, int pagrt, int enabled) {
        this.context = context;
        this.udid = udid;
        this.enabled = enabled;
        this.dataList = new ArrayList<>();
        // Page 0 takes indices 0 to 7; the else branch computes the same kind of slice for any
        // other page.
        if (pagrt == 0) {
            for (int i = 0; i < 8; i++) {
                if (i < dataList.size()) {
                    this.dataList.add(dataList.get(i));
                } else {
                    break;
                }
            }
        } else {
            // Page n covers indices n*8 to n*8+7 and stops at the list end; with 19 items, page 2
            // gets indices 16 to 18, and a page past the end stays empty.
            int n = pagrt * 8;
            for (int i = n; i < n + 8; i++) {
                if (i < dataList.size()) {
                    this.dataList.add(dataList.get(i));
                } else {
                    break;
                }
            }
        }
        blTheme= MyApplication.getInstance().getMUseMyTheme(context);
        Log.e("TAG", "dataList: " + Arrays.toString(new List[]{this.dataList}));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n") //加了这句后下面使用字符串拼接的警告会取消
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // View recycling: a new cell inflates the layout and caches its views in a ViewHolder tag,
        // and a recycled cell reuses that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_text_img_layout, parent, false);
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.item_gridview_img_bg);
            viewHolder.lamp_text = (TextView) convertView.findViewById(R.id.item_gridview_lamp_text);
            viewHolder.temp_text = (TextView) convertView.findViewById(R.id.item_gridview_temp_text);
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.item_gridview_text_name);
            viewHolder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ViewHolder finalViewHolder = viewHolder;
        AceControlListBean aceControlListBean = dataList.get(position);
        if (aceControlListBean != null) {
            //灯
            if (aceControlListBean.getModeType() == 1) {
                if (aceControlListBean.isShow() && enabled == 1) {
                    // A lamp value of "-1" shows the adjust icon with no percentage; any other
                    // value must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException.
                    if (!aceControlListBean.getValue().equals("-1")) {
                        finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_lamp_true);
                        // Values above 0 show as given, so "45" gives 45%; a value of 0 or below
                        // shows 10%.
                        if (Integer.valueOf(aceControlListBean.getValue()) > 0) {
                            finalViewHolder.lamp_text.setText(aceControlListBean.getValue() + "%");
                        } else {
                            finalViewHolder.lamp_text.setText("10%");
                        }
                        finalViewHolder.lamp_text.setVisibility(View.VISIBLE);
                    } else {
                        finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_lamp_adjust);
                        finalViewHolder.lamp_text.setVisibility(View.GONE);
                    }
                } else {
                    // A lamp that is not shown, or any lamp while enabled is not 1, gets the off
                    // icon in the theme's variant.
                    finalViewHolder.iv_img.setBackgroundResource(blTheme?R.mipmap.icon_home_grid_lamp_false_w:R.mipmap.icon_home_grid_lamp_false);
                    finalViewHolder.lamp_text.setVisibility(View.GONE);
                }
                finalViewHolder.tv_text.setText(aceControlListBean.getName());
            } else if (aceControlListBean.getModeType() == 2) {
                // The air conditioner cell always shows a fixed label instead of the item's name,
                // and its off icon has no theme variant.
                finalViewHolder.tv_text.setText("空调");
                if (aceControlListBean.isShow() && enabled == 1) {
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.ace_main_air_on);
                } else {
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.ace_main_air_off);
                }
            } else if (aceControlListBean.getModeType() == 6) {
                String name = aceControlListBean.getName();
                // The heating value is parsed as a double and shown in both states, so "26"
                // displays as 26.0; a non-numeric value throws NumberFormatException, and unlike
                // the other types the icon ignores enabled.
                double dName = Double.parseDouble(aceControlListBean.getValue());
                if (aceControlListBean.isShow()) {
                    finalViewHolder.tv_text.setText(name);
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_dinuan_true);
                    finalViewHolder.temp_text.setVisibility(View.VISIBLE);
                    finalViewHolder.temp_text.setText(String.valueOf(dName));

                    finalViewHolder.temp_text.setTextColor(Color.parseColor("#E98115"));
                } else {
                    finalViewHolder.tv_text.setText(name);
                    finalViewHolder.iv_img.setBackgroundResource(blTheme?R.mipmap.icon_home_grid_dinuan_false_w:R.mipmap.icon_home_grid_dinuan_false);
                    finalViewHolder.temp_text.setVisibility(View.VISIBLE);
                    finalViewHolder.temp_text.setText(String.valueOf(dName));
                    finalViewHolder.temp_text.setTextColor(Color.parseColor(blTheme?"#CECECE":"#80FFFFFF"));
                }
            } else if (aceControlListBean.getModeType() == 3) {
                // The fresh air cell shows a fixed label instead of the item's name.
                finalViewHolder.tv_text.setText("新风");
                if (aceControlListBean.isShow() && enabled == 1) {
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_xf_true);
                } else {
                    finalViewHolder.iv_img.setBackgroundResource(blTheme?R.mipmap.icon_home_grid_xf_false_w:R.mipmap.icon_home_grid_xf_false);
                }
            } else if (aceControlListBean.getModeType() == 4) {
                String name = aceControlListBean.getName();
                finalViewHolder.tv_text.setText(name);
                // Curtain-open and curtain-close cells show the item's name and light up only when
                // shown and enabled is 1.
                if (aceControlListBean.isShow() && enabled == 1) {
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_curtain_true);
                } else {
                    finalViewHolder.iv_img.setBackgroundResource(blTheme?R.mipmap.icon_home_grid_curtain_false_w:R.mipmap.icon_home_grid_curtain_false);
                }
            } else if (aceControlListBean.getModeType() == 5) {
                String name = aceControlListBean.getName();
                finalViewHolder.tv_text.setText(name);
                if (aceControlListBean.isShow() && enabled == 1) {
                    finalViewHolder.iv_img.setBackgroundResource(R.mipmap.icon_home_grid_curtain_off_true);
                } else {
                    finalViewHolder.iv_img.setBackgroundResource(blTheme?R.mipmap.icon_home_grid_curtain_off_false_w:R.mipmap.icon_home_grid_curtain_off_false);
                }
            }
            // The listener is set again on each bind and captures this position and item;
            // notifyDataSetChanged rebinds the cells, so later taps see the replaced item.
            viewHolder.item_layout.setOnClickListener(v -> {
                // With enabled 0 a tap does nothing: no toggle, no redraw and no instruct.
                if (enabled == 0) {
                } else {
                    paramsMap = new HashMap<>();
                    int idx = aceControlListBean.getIdx();
                    int modeType = aceControlListBean.getModeType();
                    String name = aceControlListBean.getName();
                    String value = aceControlListBean.getValue();
                    boolean isShow = aceControlListBean.isShow();

                    // The UDID entry is a list that holds only this adapter's udid.
                    List<String> strings = new ArrayList<>();
                    strings.add(udid);
                    JSONObject jsonObject = new JSONObject();
                    //灯
                    if (modeType == 1) {
                        if (isShow) {
                            // The item is replaced rather than changed: a new bean copies its
                            // fields with the show flag inverted, and every branch below repeats
                            // this remove-and-add step.
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            jsonObject.put(AceDeviceInstruct.LAMP_STATUS, AceDeviceInstruct.STATUS_OFF);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            jsonObject.put(AceDeviceInstruct.LAMP_STATUS, AceDeviceInstruct.STATUS_ON);
                        }
                        // Lamp and curtain instructs carry the idx and wrap the object in a list,
                        // while air conditioner, fresh air and heating send the bare object
                        // without an idx.
                        jsonObject.put(AceDeviceInstruct.LAMP_IDX, idx);
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.LAMP, Arrays.asList(jsonObject), true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    }
                    //空调
                    else if (modeType == 2) {
                        if (isShow) {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_OFF);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_ON);
                        }
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    }
                    //新风
                    else if (modeType == 3) {
                        if (isShow) {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            jsonObject.put(AceDeviceInstruct.FRESH_AIR_SWITCH, AceDeviceInstruct.STATUS_OFF);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            jsonObject.put(AceDeviceInstruct.FRESH_AIR_SWITCH, AceDeviceInstruct.STATUS_ON);
                        }
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.FRESH_AIR, jsonObject, true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    }
                    //窗帘开
                    else if (modeType == 4) {
                        if (isShow) {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            // Turning a lit curtain-open cell off sends the stop status rather
                            // than a close.
                            jsonObject.put(AceDeviceInstruct.CURTAIN_STATUS, AceDeviceInstruct.CURTAIN_STATUS_STOP);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            //当点击的是最后一个窗帘开时，不去新增窗帘关的button
                            if (position != dataList.size() - 1) {
                                // Turning open on also resets the next cell to an unlit
                                // curtain-close item with the same value and idx, whatever that
                                // cell held, so only one of the pair is lit; tapping open at
                                // position 2 rewrites cell 3.
                                dataList.remove(position + 1);
                                dataList.add(position + 1, new AceControlListBean(5, "窗帘关", value, idx, false));
                            }
                            jsonObject.put(AceDeviceInstruct.CURTAIN_STATUS, AceDeviceInstruct.CURTAIN_STATUS_OPEN);
                        }
                        jsonObject.put(AceDeviceInstruct.CURTAIN_IDX, idx);
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.CURTAIN, Arrays.asList(jsonObject), true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    }
                    //窗帘关
                    else if (modeType == 5) {
                        if (isShow) {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            jsonObject.put(AceDeviceInstruct.CURTAIN_STATUS, AceDeviceInstruct.CURTAIN_STATUS_STOP);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            //当点击的是第一个窗帘关时，不去新增窗帘开的button
                            if (position != 0) {
                                // Turning close on resets the previous cell to an unlit
                                // curtain-open item in the same way; close sends
                                // CURTAIN_STATUS_ALL, while turning it off sends stop.
                                dataList.remove(position - 1);
                                dataList.add(position - 1, new AceControlListBean(4, "窗帘开", value, idx, false));
                            }
                            jsonObject.put(AceDeviceInstruct.CURTAIN_STATUS, AceDeviceInstruct.CURTAIN_STATUS_ALL);
                        }
                        jsonObject.put(AceDeviceInstruct.CURTAIN_IDX, idx);
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.CURTAIN, Arrays.asList(jsonObject), true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    } else if (modeType == 6) {
                        if (isShow) {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, false));
                            // Heating reuses the COND_SWITCH key but is sent under the HEATING
                            // type.
                            jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_OFF);
                        } else {
                            dataList.remove(position);
                            dataList.add(position, new AceControlListBean(modeType, name, value, idx, true));
                            jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_ON);
                        }
                        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.HEATING, jsonObject, true);
                        paramsMap.put(AceDeviceInstruct.UDID, strings);
                        paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
                    }
                    // The redraw comes first, so the grid shows the new state before the listener
                    // and the request run.
                    notifyDataSetChanged();
                    onItemListener.setOnSendInstruct(paramsMap);
                    sendInstruct(paramsMap);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches one cell's views; temp_text is changed only by the heating branch and lamp_text only
     * by the lamp branch.
     */
    private class ViewHolder {
        private ImageView iv_img;
        private TextView lamp_text;
        private TextView temp_text;//显示温度的
        private TextView tv_text;
        private LinearLayout item_layout;
    }

    public void setOnItemListener(HomeGridViewAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Receives the same map that sendInstruct then posts, after the local toggle and redraw.
     */
    public interface onItemListener {
        void setOnSendInstruct(Map<String, Object> paramsMap);
    }

    /**
     * Posts only the INSTRUCT string together with the udid; both callbacks are empty, so the grid
     * keeps the tapped state whatever the server returns.
     */
    private void sendInstruct(Map<String, Object> paramsMap) {
        DeviceNetworkRequest.loadRequestDeviceUpdateACE(
                context,
                udid,
                String.valueOf(paramsMap.get(AceDeviceInstruct.INSTRUCT)),
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String t) {

                    }

                    @Override
                    public void onFailError(int stateCode, String msg) {

                    }
                });
    }
}

/*
 * Does the same JSON-to-row binding as the ListView adapter, but for a BaseQuickAdapter, using
 * BaseViewHolder setters. convert parses the item's JSON and fills the cells. It then reads and
 * clears the isTime and isPattern flags, picks backgrounds from isBlType, and registers three
 * child views for clicks. Those clicks are handled by whatever child-click listener is attached to
 * the adapter.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.TimeProgramBean;
import com.cn.draretro.android.view.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeProgramBaseAdapter extends BaseQuickAdapter<TimeProgramBean, BaseViewHolder> {
    public TimeProgramBaseAdapter(List<TimeProgramBean> data) {
        super(R.layout.item_time_program_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeProgramBean item) {
        try {
            String json = item.getJson();

            JSONObject jsonObject = new JSONObject(json);

            String pattern_name = jsonObject.getString("pattern_name");


            String time_start = jsonObject.getString("time_start");
            // Keeps the first five characters, e.g. "08:30:00" becomes "08:30". A shorter string
            // throws, and the catch handles it.
            String substring = time_start.substring(0, 5);

            JSONArray patternOperations = jsonObject.getJSONArray("patternOperations");
            // Both texts are set only after all three fields have been read. A missing key
            // therefore leaves a reused holder showing its previous name and time.
            helper.setText(R.id.item_program_text, pattern_name)
                    .setText(R.id.item_time_text, substring);

            if (patternOperations.length() == 2) {
                // The boolean passed to setGone means "visible". false removes the status cell
                // from the layout when there are two operations.
                helper.setGone(R.id.item_dis_temp_img, false).setGone(R.id.item_dis_temp_text, false);
                for (int i = 0; i < patternOperations.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) patternOperations.get(i);
                    String action_type = jsonObject1.getString("action_type");

                    // Only dis_temp is drawn here. It shows the temperature and the floor-heat
                    // icon and text in the fan cell.
                    if (action_type.equals("dis_temp")) {

                        String target_value = jsonObject1.getString("target_value");
                        helper.setVisible(R.id.item_fengsu_img, true)
                                .setVisible(R.id.item_fengsu_text, true)
                                .setText(R.id.item_temp_text, Util.getTempDegree(target_value))
                                .setText(R.id.item_fengsu_text, mContext.getString(R.string.floor_heat))
                                .setBackgroundRes(R.id.item_fengsu_img, R.mipmap.icon_one_click_nuan);
                    }
                }

            } else if (patternOperations.length() == 4) {
                // true makes both status views visible again for four operations.
                helper.setGone(R.id.item_dis_temp_img, true).setGone(R.id.item_dis_temp_text, true);
                helper.setVisible(R.id.item_fengsu_text, true)
                        .setVisible(R.id.item_fengsu_img, true);

                for (int i = 0; i < patternOperations.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) patternOperations.get(i);
                    String action_type = jsonObject1.getString("action_type");
                    // fan_mod "3", "4" and "5" map to low, medium and high. status "1" is cool,
                    // "2" is heat, "5" is ventilation and "7" is floor heat. Unmatched values keep
                    // the previous bind's content.
                    if (action_type.equals("fan_mod")) {
                        String target_value = jsonObject1.getString("target_value");
                        if (target_value.equals("3")) {
                            helper.setBackgroundRes(R.id.item_fengsu_img, R.mipmap.icon_one_click_disu)
                                    .setText(R.id.item_fengsu_text, mContext.getString(R.string.low_speed));
                        } else if (target_value.equals("4")) {
                            helper.setBackgroundRes(R.id.item_fengsu_img, R.mipmap.icon_one_click_zhongsu)
                                    .setText(R.id.item_fengsu_text, mContext.getString(R.string.medium_speed));
                        } else if (target_value.equals("5")) {
                            helper.setBackgroundRes(R.id.item_fengsu_img, R.mipmap.icon_one_click_gaosu)
                                    .setText(R.id.item_fengsu_text, mContext.getString(R.string.high_speed));
                        }
                    } else if (action_type.equals("dis_temp")) {
                        String target_value = jsonObject1.getString("target_value");
                        helper.setText(R.id.item_temp_text, Util.getTempDegree(target_value));
                    } else if (action_type.equals("status")) {
                        String target_value = jsonObject1.getString("target_value");
                        if (target_value.equals("1")) {
                            helper.setBackgroundRes(R.id.item_dis_temp_img, R.mipmap.icon_one_click_leng)
                                    .setText(R.id.item_dis_temp_text, mContext.getString(R.string.cool));
                        } else if (target_value.equals("2")) {
                            helper.setBackgroundRes(R.id.item_dis_temp_img, R.mipmap.icon_one_click_re)
                                    .setText(R.id.item_dis_temp_text, mContext.getString(R.string.heat));
                        } else if (target_value.equals("5")) {
                            helper.setBackgroundRes(R.id.item_dis_temp_img, R.mipmap.icon_one_click_zidong)
                                    .setText(R.id.item_dis_temp_text, mContext.getString(R.string.ventilation));
                        } else if (target_value.equals("7")) {
                            helper.setBackgroundRes(R.id.item_dis_temp_img, R.mipmap.icon_one_click_nuan)
                                    .setText(R.id.item_dis_temp_text, mContext.getString(R.string.floor_heat));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The error is only printed. The flag and background steps below still run.
            e.printStackTrace();
        }

        // Each flag is cleared as soon as it is read, so one bind uses it up.
        if (item.isTime()) {
            helper.setBackgroundRes(R.id.item_time_text, R.drawable.bg_click_colour);
            item.setTime(false);
        } else {
            helper.setBackgroundRes(R.id.item_time_text, R.drawable.bg_week_white);
        }


        if (item.isPattern()) {
            helper.setBackgroundRes(R.id.item_program_laout, R.drawable.bg_click_colour);
            item.setPattern(false);
        } else {
            helper.setBackgroundRes(R.id.item_program_laout, R.drawable.bg_week_white);
        }

        // isBlType chooses between the _80 variant and plain white for the time and pattern
        // backgrounds.
        if (item.isBlType()) {

            helper.setBackgroundRes(R.id.item_time_text, R.drawable.bg_week_white_80)
                    .setBackgroundRes(R.id.item_program_laout, R.drawable.bg_week_white_80);

        }else{

            helper.setBackgroundRes(R.id.item_time_text, R.drawable.bg_week_white)
                    .setBackgroundRes(R.id.item_program_laout, R.drawable.bg_week_white);
        }

        // rl_item_time_program_list is the whole row, so taps there are reported alongside the two
        // cells.
        helper.addOnClickListener(R.id.item_time_text)//点击时间
                .addOnClickListener(R.id.item_program_laout)//点击方式
                .addOnClickListener(R.id.rl_item_time_program_list);//点击整体
    }


}

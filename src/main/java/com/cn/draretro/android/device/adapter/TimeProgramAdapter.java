/*
 * Shows a list of TimeProgramBean entries in a ListView. Each row shows a start time, a pattern
 * name and the operations read from the bean's JSON string. getView inflates a row or reuses one,
 * fills it from that JSON, then paints the time cell and the pattern cell highlighted when the
 * bean's flags are set, and clears those flags. A tap on either cell sets the matching flag, calls
 * the registered itemView callback and redraws the list, so the next bind of that row shows the
 * highlight once. setItemView must be called before the first tap, because the listeners call the
 * callback without a null check.
 */
package com.cn.draretro.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.TimeProgramBean;
import com.cn.draretro.android.view.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeProgramAdapter extends BaseAdapter {

    private Context mContext;
    private List<TimeProgramBean> mList;

    /**
     * Receives the two cell taps. It stays null until setItemView is called.
     */
    private itemView itemView;
    public void setItemView(itemView itemView){
        this.itemView = itemView;
    }
    /**
     * setOnItmeView gets the position and the time TextView that was tapped. setOnPatternView gets
     * only the position.
     */
    public interface itemView{
         void setOnItmeView(int position,TextView itemTimeText);
         void setOnPatternView(int position);
    }


    /**
     * The list is kept by reference. The tap handlers write flags back into the caller's beans,
     * and other changes the caller makes show after notifyDataSetChanged.
     */
    public TimeProgramAdapter(Context mContext, List<TimeProgramBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id follows the slot rather than the bean when the
        // list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row caches its child views in a ViewHolder stored as the view's tag, so
        // findViewById runs only once for each inflated row.
        ViewHolder viewHolder= null;
        if(view==null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_time_program_list,null);
            viewHolder = new ViewHolder();
            viewHolder.item_time_text = (TextView) view.findViewById(R.id.item_time_text);
            viewHolder.item_program_text = (TextView) view.findViewById(R.id.item_program_text);
            viewHolder.item_temp_text = (TextView) view.findViewById(R.id.item_temp_text);
            viewHolder.item_temp_text_hint = (TextView) view.findViewById(R.id.item_temp_text_hint);
            viewHolder.item_fengsu_img = (ImageView) view.findViewById(R.id.item_fengsu_img);
            viewHolder.item_fengsu_text = (TextView) view.findViewById(R.id.item_fengsu_text);
            viewHolder.item_dis_temp_img = (ImageView) view.findViewById(R.id.item_dis_temp_img);
            viewHolder.item_dis_temp_text = (TextView) view.findViewById(R.id.item_dis_temp_text);
            viewHolder.item_program_laout = (LinearLayout) view.findViewById(R.id.item_program_laout);
            viewHolder.item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // A missing key, bad JSON or a short time_start lands in the catch below. The row then
        // keeps whatever text and visibility a reused view already held, and the flag handling
        // after the catch still runs.
        try {
            String json = mList.get(position).getJson();

            JSONObject jsonObject = new JSONObject(json);

            String pattern_name = jsonObject.getString("pattern_name");
            viewHolder.item_program_text.setText(pattern_name);

            String time_start = jsonObject.getString("time_start");
            // Keeps the first five characters, e.g. "08:30:00" becomes "08:30". A string shorter
            // than five characters throws StringIndexOutOfBoundsException, which the catch
            // handles.
            String substring = time_start.substring(0, 5);
            viewHolder.item_time_text.setText(substring);

            JSONArray patternOperations = jsonObject.getJSONArray("patternOperations");

            // The number of operations picks the layout. Two operations hide the status cell and
            // show the temperature with the floor-heat icon. Four operations show both cells. Any
            // other count leaves visibility as a reused view had it.
            if(patternOperations.length()==2){
                viewHolder.item_dis_temp_img.setVisibility(View.GONE);
                viewHolder.item_dis_temp_text.setVisibility(View.GONE);

                for(int i=0;i<patternOperations.length();i++){
                    // An element that is not a JSONObject throws ClassCastException here, which is
                    // caught below.
                    JSONObject jsonObject1 = (JSONObject) patternOperations.get(i);
                    String action_type = jsonObject1.getString("action_type");

                    // Only the dis_temp entry is drawn. The other entry in a two-operation list is
                    // ignored.
                    if(action_type.equals("dis_temp")){
                        viewHolder.item_fengsu_img.setVisibility(View.VISIBLE);
                        viewHolder.item_fengsu_text.setVisibility(View.VISIBLE);

                        String target_value = jsonObject1.getString("target_value");
                        viewHolder.item_temp_text.setText(Util.getTempDegree(target_value));
                        viewHolder.item_fengsu_img.setBackgroundResource(R.mipmap.icon_one_click_nuan);
                        viewHolder.item_fengsu_text.setText(mContext.getString(R.string.floor_heat));
                    }
                }

            }else if(patternOperations.length()==4){
                viewHolder.item_dis_temp_img.setVisibility(View.VISIBLE);
                viewHolder.item_dis_temp_text.setVisibility(View.VISIBLE);
                viewHolder.item_fengsu_img.setVisibility(View.VISIBLE);
                viewHolder.item_fengsu_text.setVisibility(View.VISIBLE);

                for(int i=0;i<patternOperations.length();i++){
                    JSONObject jsonObject1 = (JSONObject) patternOperations.get(i);
                    String action_type = jsonObject1.getString("action_type");
                    // fan_mod values "3", "4" and "5" map to low, medium and high speed. Any other
                    // value keeps the icon and text from the previous bind.
                    if(action_type.equals("fan_mod")){
                        String target_value = jsonObject1.getString("target_value");
                        if(target_value.equals("3")){
                            viewHolder.item_fengsu_img.setBackgroundResource(R.mipmap.icon_one_click_disu);
                            viewHolder.item_fengsu_text.setText(mContext.getString(R.string.low_speed));
                        }else if(target_value.equals("4")){
                            viewHolder.item_fengsu_img.setBackgroundResource(R.mipmap.icon_one_click_zhongsu);
                            viewHolder.item_fengsu_text.setText(mContext.getString(R.string.medium_speed));
                        }else if(target_value.equals("5")){
                            viewHolder.item_fengsu_img.setBackgroundResource(R.mipmap.icon_one_click_gaosu);
                            viewHolder.item_fengsu_text.setText(mContext.getString(R.string.high_speed));
                        }
                    }else if(action_type.equals("dis_temp")){
                        String target_value = jsonObject1.getString("target_value");
                        viewHolder.item_temp_text.setText(Util.getTempDegree(target_value));
                    }else if(action_type.equals("status")){
                        String target_value = jsonObject1.getString("target_value");
                        if(target_value.equals("1")){
                            viewHolder.item_dis_temp_img.setBackgroundResource(R.mipmap.icon_one_click_leng);
                            viewHolder.item_dis_temp_text.setText(mContext.getString(R.string.cool));
                        }else if(target_value.equals("2")){
                            viewHolder.item_dis_temp_img.setBackgroundResource(R.mipmap.icon_one_click_re);
                            viewHolder.item_dis_temp_text.setText(mContext.getString(R.string.heat));
                        }else if(target_value.equals("5")){
                            viewHolder.item_dis_temp_img.setBackgroundResource(R.mipmap.icon_one_click_zidong);
                            viewHolder.item_dis_temp_text.setText(mContext.getString(R.string.ventilation));
                        }else if(target_value.equals("7")){
                            viewHolder.item_dis_temp_img.setBackgroundResource(R.mipmap.icon_one_click_nuan);
                            viewHolder.item_dis_temp_text.setText(mContext.getString(R.string.floor_heat));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is used once. When it is set, the row gets the highlight background and the
        // flag is reset, so the following redraw paints the cell white again.
        if(mList.get(position).isTime()){
            viewHolder.item_time_text.setBackgroundResource(R.drawable.bg_click_colour);
            mList.get(position).setTime(false);
        }else {
            viewHolder.item_time_text.setBackgroundResource(R.drawable.bg_week_white);
        }

        if(mList.get(position).isPattern()){
            viewHolder.item_program_laout.setBackgroundResource(R.drawable.bg_click_colour);
            mList.get(position).setPattern(false);
        }else {
            viewHolder.item_program_laout.setBackgroundResource(R.drawable.bg_week_white);
        }



        // The anonymous listener below needs an effectively final reference.
        ViewHolder finalViewHolder = viewHolder;
        // The listeners are replaced on every bind so each captures this row's current position.
        // The steps run in order: set the flag, call the callback, then redraw so the highlight
        // appears.
        viewHolder.item_time_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.get(position).setTime(true);
                itemView.setOnItmeView(position,finalViewHolder.item_time_text);
                notifyDataSetChanged();
            }
        });

        viewHolder.item_program_laout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.get(position).setPattern(true);
                itemView.setOnPatternView(position);
                notifyDataSetChanged();
            }
        });


        return view;
    }

    /**
     * Holds the child views looked up once for each inflated row.
     */
    class  ViewHolder{
        TextView item_time_text;
        TextView item_program_text;
        TextView item_temp_text;
        TextView item_temp_text_hint;
        ImageView item_fengsu_img;
        TextView item_fengsu_text;
        ImageView item_dis_temp_img;
        TextView item_dis_temp_text;
        LinearLayout item_program_laout;
        LinearLayout item_layout;
    }
}

/*
 * Plain ListView adapter that shows each SearchDevBean's image and name in a search_dev_item row
 * and reuses recycled rows. getItem returns null and getItemId returns 0 for every position, so
 * callers must read the list they passed in.
 */
package com.cn.draretro.android.connect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.logic.SearchDevBean;

import java.util.List;

public class SearchDevAdapter extends BaseAdapter {
    private Context context;
    private List<SearchDevBean> data;

    public SearchDevAdapter(Context context, List<SearchDevBean> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // A null parent is used because no recycled view exists; returned views are refilled
            // in place on later calls.
            convertView = View.inflate(context, R.layout.search_dev_item, null);
        }
        ImageView devImg = convertView.findViewById(R.id.devImg);
        TextView devType = convertView.findViewById(R.id.devType);

        // If reading the bean fails, the error is printed and a recycled row keeps whatever it
        // showed before.
        try {
            devImg.setImageResource(data.get(position).getDevResId());
            devType.setText(data.get(position).getDevName());
        }catch (Exception e){
            e.printStackTrace();
        }


        return convertView;
    }
}

/*
 * Plain adapter over a list of integers that Glide loads as drawable resource ids into each cell's
 * cached ImageView. The list is held as passed in, so changes the caller makes to it show once the
 * adapter is notified.
 */
package com.cn.draretro.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.draretro.android.R;

import java.util.List;

public class ImageSettringsAdapter extends BaseAdapter {

    private List<Integer> ints;
    private Context mContext;

    public ImageSettringsAdapter(List<Integer> ints, Context mContext) {
        this.ints = ints;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return ints.size();
    }

    @Override
    public Object getItem(int position) {
        return ints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler hodler;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters of the item layout are
            // not applied to the cell.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_img_layout, null);
            hodler = new ViewHodler();
            hodler.imageView = (ImageView) convertView.findViewById(R.id.item_img_settings);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        // Glide loads on every bind, including for recycled cells, so a reused ImageView is given
        // the image for its new position.
        Glide.with(mContext).load(ints.get(position)).into(hodler.imageView);
        return convertView;
    }

    class ViewHodler {
        ImageView imageView;
    }
}

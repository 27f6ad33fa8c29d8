/*
 * Pages a ViewPager over a list of prebuilt GridViews. Each stored GridView is both the page view
 * and the key object the pager tracks.
 */
package com.cn.draretro.android.device.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class AceViewPagerAdapter extends PagerAdapter {

    private List<GridView> gridList = new ArrayList<>();

    /**
     * Replaces the whole page list instead of appending. With 3 pages held, add(two grids) leaves
     * a count of 2, and the notify call makes the pager recount.
     */
    public void add(List<GridView> viewList) {
        if (gridList.size() > 0) {
            gridList.clear();
        }
        gridList.addAll(viewList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same stored instance is attached on each instantiation and removed in destroyItem.
        // That is why isViewFromObject can compare by identity.
        container.addView(gridList.get(position));
        return gridList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

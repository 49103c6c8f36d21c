package com.obrevan.emoticons.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obrevan.emoticons.data.EmoticonPageBean;
import com.obrevan.emoticons.data.EmoticonPageSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoticon panel: every page of every added set, in order.
 */
public class EmoticonAdapter extends PagerAdapter {

    private final List<EmoticonPageSetEntity> pageSets = new ArrayList<>();
    private final List<EmoticonPageBean> pages = new ArrayList<>();

    public void add(EmoticonPageSetEntity pageSet) {
        pageSets.add(pageSet);
        pages.addAll(pageSet.getPages());
        notifyDataSetChanged();
    }

    public List<EmoticonPageSetEntity> getPageSets() {
        return pageSets;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmoticonPageBean page = pages.get(position);
        View view = page.getInstantiator().instantiateItem(container, position, page);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

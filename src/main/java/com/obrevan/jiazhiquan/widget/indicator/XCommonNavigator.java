/*
 * Connects the app's title adapters to MagicIndicator's CommonNavigator. setAdapter gives an
 * XCommonNavigatorAdapter a back reference to this navigator and copies its adjust mode before
 * handing the adapter to the base class. Titles use this navigator as their listener:
 * updateIndicator requests a new layout pass, so changed title sizes are measured again.
 */
package com.obrevan.jiazhiquan.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * CommonNavigator for the app's title adapters: takes the adapter's layout mode and lays itself
 * out again when a title changes size (scaled or image titles).
 */
public class XCommonNavigator extends CommonNavigator implements MainSelectText.OpListener {

    public XCommonNavigator(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The navigator is set before super.setAdapter, so titles created during that call can
        // already reach it through getNavigator.
        if (adapter instanceof XCommonNavigatorAdapter) {
            XCommonNavigatorAdapter xAdapter = (XCommonNavigatorAdapter) adapter;
            xAdapter.setNavigator(this);
            // Only turns adjust mode on; if the adapter's flag is false, the navigator keeps its
            // current mode.
            if (xAdapter.isAdjustMode()) {
                setAdjustMode(true);
            }
        }
        super.setAdapter(adapter);
    }

    /** Room at both ends for the first and last title when they grow while selected. */
    @Override
    public void initLayout(int margin) {
        // The padding is applied only once the title container exists.
        if (getTitleContainer() != null) {
            getTitleContainer().setPadding(margin, 0, margin, 0);
        }
    }

    @Override
    public void updateIndicator() {
        requestLayout();
    }
}

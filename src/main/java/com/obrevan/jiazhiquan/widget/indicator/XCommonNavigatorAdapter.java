/*
 * Holds a back reference to the XCommonNavigator that shows it, set by that navigator's
 * setAdapter, and an adjust-mode flag that the navigator reads at that point. A later change to
 * the flag is passed straight on once the navigator is known.
 */
package com.obrevan.jiazhiquan.widget.indicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Navigator adapter that knows the XCommonNavigator showing it and asks for its layout mode.
 */
public abstract class XCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private XCommonNavigator navigator;
    private boolean adjustMode;

    public XCommonNavigator getNavigator() {
        return navigator;
    }

    /**
     * Package-private, so only code in this package, such as XCommonNavigator, can set it.
     */
    void setNavigator(XCommonNavigator navigator) {
        this.navigator = navigator;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** true: the titles share the navigator's width; false: they scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (navigator != null) {
            navigator.setAdjustMode(adjustMode);
        }
    }
}

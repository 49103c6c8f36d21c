/*
 * Builds the title views and the indicator for a MagicIndicator navigator over a ViewPager. Text
 * comes from a list of titles, plus the active and inactive image urls of a home tab item whose
 * label matches, if there is one. Appearance is held in adapter fields: getTitleView applies them
 * to new titles through style, and refreshTabs applies them again to titles already shown, through
 * the XCommonNavigator the base class holds. Setters only change the fields, so a change shows on
 * existing titles after refreshTabs or selectTab, or on titles created later.
 */
package com.obrevan.jiazhiquan.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.http.bean.response.IndexCusTabBean;
import com.obrevan.jiazhiquan.util.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs of a ViewPager for MagicIndicator: one MainSelectText per title (with the images of a
 * home tab item of the same label, if any), a line indicator, and colours, sizes and weight that
 * can change while shown. A tap on a title shows its page.
 */
public class CommonTitleAdapter extends XCommonNavigatorAdapter {

    private final Context context;
    private final ViewPager viewPager;
    private List<String> titles;
    private List<IndexCusTabBean> tabItems;

    private int selectedColor;
    private int normalColor;
    private int indicatorColor;
    private float selectedTextSize = 16f;
    private float normalTextSize = 16f;
    private boolean selectedBold = true;
    private boolean showIndicator = true;
    private boolean selectedHighlight;
    private int indicatorHeight;
    private int itemSpacing;
    /**
     * Index of the title drawn in the selected colour by style. refreshTabs sets it from the
     * pager's current page.
     */
    private int selectedIndex;

    public CommonTitleAdapter(Context context, ViewPager viewPager, List<String> titles) {
        this(context, viewPager, titles, new ArrayList<>());
    }

    public CommonTitleAdapter(Context context, ViewPager viewPager, List<String> titles, List<IndexCusTabBean> tabItems) {
        this.context = context;
        this.viewPager = viewPager;
        this.titles = titles;
        this.tabItems = tabItems;
        selectedColor = ContextCompat.getColor(context, R.color.font_333);
        normalColor = ContextCompat.getColor(context, R.color.font_999);
        indicatorColor = selectedColor;
        // Converts dp to pixels: a 3 dp indicator line and 10 dp of padding on each side of a
        // title.
        indicatorHeight = DensityUtils.dip2px(context, 3f);
        itemSpacing = DensityUtils.dip2px(context, 10f);
    }

    @Override
    public int getCount() {
        // A null title list counts as no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        MainSelectText title = new MainSelectText(context);
        title.setText(titles.get(index));
        // Both sizes and the bold flag go to the title itself. style below sets only the normal
        // size as the starting text size.
        title.set_mNormalTextSize(normalTextSize);
        title.set_mSelectTextSize(selectedTextSize);
        title.set_mSelectedBold(selectedBold);
        // Image urls are matched by label text, not by position, so the first tab item whose label
        // equals this title supplies them.
        IndexCusTabBean item = findItem(titles.get(index));
        if (item != null) {
            title.set_normalImgUrl(item.getDeactiveImg());
            title.set_selectedImgUrl(item.getActiveImg());
        }
        // The navigator exists once this adapter is given to an XCommonNavigator. It becomes the
        // title's listener, so the navigator lays itself out again when a title changes size.
        if (getNavigator() != null) {
            title.setListener(getNavigator());
        }
        title.setOnClickListener(v -> viewPager.setCurrentItem(index));
        style(title, index);
        return title;
    }

    private IndexCusTabBean findItem(String label) {
        if (tabItems == null) {
            return null;
        }
        for (IndexCusTabBean item : tabItems) {
            // A null title matches nothing, and items with a null label never match.
            if (label != null && label.equals(item.getLabel())) {
                return item;
            }
        }
        return null;
    }

    private void style(MainSelectText title, int index) {
        title.setNormalColor(normalColor);
        title.setSelectedColor(selectedColor);
        // Only the text colour depends on selectedIndex. The size set here is always the normal
        // size, in sp.
        title.setTextColor(index == selectedIndex ? selectedColor : normalColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        title.setPadding(itemSpacing, 0, itemSpacing, 0);
        // The shadow is cleared when highlight is off, so turning highlight off and refreshing
        // removes a shadow set earlier.
        if (selectedHighlight) {
            title.setShadowLayer(4f, 0f, 1f, Color.parseColor("#66000000"));
        } else {
            title.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Read only when the navigator builds its indicator, so changing showIndicator later has
        // no effect through refreshTabs.
        if (!showIndicator) {
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a fixed 16 dp line. Its ends are rounded with a radius of half the
        // line height, so a 3 dp line has a 1.5 dp radius (both in pixels after dip2px).
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(indicatorHeight);
        indicator.setLineWidth(DensityUtils.dip2px(context, 16f));
        indicator.setRoundRadius(indicatorHeight / 2f);
        indicator.setColors(indicatorColor);
        return indicator;
    }

    /** Applies the current colours, sizes and selection to the titles already shown. */
    public void refreshTabs() {
        XCommonNavigator navigator = getNavigator();
        if (navigator == null) {
            return;
        }
        // The selected colour follows the pager's current page.
        selectedIndex = viewPager.getCurrentItem();
        for (int i = 0; i < getCount(); i++) {
            // Only MainSelectText titles are restyled; other title view types are skipped.
            IPagerTitleView view = navigator.getPagerTitleView(i);
            if (view instanceof MainSelectText) {
                style((MainSelectText) view, i);
            }
        }
        // Only the indicator's colour is updated and redrawn; its height and width stay as built.
        if (navigator.getPagerIndicator() instanceof LinePagerIndicator) {
            ((LinePagerIndicator) navigator.getPagerIndicator()).setColors(indicatorColor);
            ((View) navigator.getPagerIndicator()).invalidate();
        }
    }

    public void selectTab(int index) {
        selectedIndex = index;
        refreshTabs();
    }

    public void updateTitle(int index, String title) {
        if (index < 0 || index >= getCount()) {
            return;
        }
        // titles holds the caller's list, so the caller's list changes as well.
        titles.set(index, title);
        XCommonNavigator navigator = getNavigator();
        // Only the text changes; the tab images found by label when the title was created stay.
        if (navigator != null && navigator.getPagerTitleView(index) instanceof MainSelectText) {
            ((MainSelectText) navigator.getPagerTitleView(index)).setText(title);
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        // Only the list is replaced; titles already shown keep their text.
        this.titles = titles;
    }

    public List<IndexCusTabBean> getTabItems() {
        return tabItems;
    }

    public void setTabItems(List<IndexCusTabBean> tabItems) {
        this.tabItems = tabItems;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    /** The same size selected and not. */
    public void setTextSize(float textSize) {
        this.selectedTextSize = textSize;
        this.normalTextSize = textSize;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /** Shadows the titles so they stay readable over a picture or video. */
    public void setSelectedHighlight(boolean selectedHighlight) {
        this.selectedHighlight = selectedHighlight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    /** Padding on each side of a title, in pixels. */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the slices of a pie with their
// colours and drawing options.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private float mSliceSpace;

    public PieDataSet(List<PieEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    /** Space in pixels left between slices. */
    public void setSliceSpace(float space) {
        // This only raises negative values to 0 and keeps the value as given, unlike
        // MPAndroidChart, which also caps it at 20 dp and converts dp to pixels.
        mSliceSpace = Math.max(0f, space);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : mEntries) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }
}

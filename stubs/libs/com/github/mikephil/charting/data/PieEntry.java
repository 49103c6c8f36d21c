// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): one slice value.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float mValue;

    public PieEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}

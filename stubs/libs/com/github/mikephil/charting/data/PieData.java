// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the data a PieChart shows.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet mDataSet;

    /**
     * This only holds the set, unlike MPAndroidChart's PieData, which also works out the minimum,
     * maximum and totals of its values.
     */
    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }
}

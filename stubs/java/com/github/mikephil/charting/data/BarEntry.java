// Stand-in for the MPAndroidChart library (a renderer): one bar of a chart at position x.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}

// Stand-in for the MPAndroidChart library (a renderer): the chart's description, which this stand-in never draws.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}

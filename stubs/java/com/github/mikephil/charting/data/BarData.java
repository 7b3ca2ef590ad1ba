// Stand-in for the MPAndroidChart library (a renderer): the series of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}

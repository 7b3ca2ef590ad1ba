// Stand-in for the MPAndroidChart library (a renderer): an axis, which names its positions through a formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {
    private IAxisValueFormatter formatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(int index) {
        return formatter != null ? formatter.getFormattedValue(index, this) : String.valueOf(index);
    }
}

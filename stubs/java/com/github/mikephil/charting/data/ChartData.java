// Stand-in for the MPAndroidChart library (a renderer): the data sets of a chart and how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * In this stub the value text size, colour and typeface are only stored on the data, while the
 * library's setters pass them on to each data set.
 */
public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;
    private IAxisValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.DKGRAY;
    private Typeface valueTypeface;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public String getFormattedValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, null) : new DecimalFormat("0.#").format(value);
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}

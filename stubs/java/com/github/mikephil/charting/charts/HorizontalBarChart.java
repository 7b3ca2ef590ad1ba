// Stand-in for the MPAndroidChart library (a renderer): bars that grow to the right, one row per x position, named on the left.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float text = paint.getTextSize();
        int count = positions();
        float max = maxValue();
        float names = area.width() * 0.35f;
        float valueSpace = paint.measureText("000.0 %") + text;
        RectF plot = new RectF(area.left + names, area.top, area.right - valueSpace, area.bottom);
        float slot = plot.height() / count;
        // Each data set gets its own strip within 0.8 of the row, side by side. In MPAndroidChart,
        // bars of several sets at the same x overlap unless the bars are grouped.
        float bar = slot * 0.8f / mData.getDataSets().size();
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            canvas.drawText(label(i, names - text / 2), area.left, plot.top + slot * (i + 0.5f) + text / 3, paint);
        }
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (Entry e : set.getEntries()) {
                float top = plot.top + slot * (e.getX() + 0.1f) + bar * s;
                float right = plot.left + e.getY() / max * plot.width();
                paint.setColor(set.getColor(0));
                canvas.drawRect(plot.left, top, right, top + bar, paint);
                paint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getFormattedValue(e.getY()), right + text / 3, top + bar / 2 + text / 3, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }
}

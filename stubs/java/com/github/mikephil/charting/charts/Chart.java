// Stand-in for the MPAndroidChart library (a renderer): a View that keeps its data and draws it plainly, with a legend row below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    /**
     * Kept so callers can configure it, but never drawn, unlike the library, which draws the
     * description text on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * The listener is dropped, so no selection is ever reported, whereas the library calls it when
     * a value is tapped.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void highlightValues(Highlight[] highlights) {
    }

    /**
     * Redraws at once with no animation; the library animates over the given duration, as it does
     * for animateY.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(null);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", area.centerX(), area.centerY(), paint);
            return;
        }
        if (legend.isEnabled()) {
            List<Integer> colors = new ArrayList<Integer>();
            List<String> labels = new ArrayList<String>();
            legendEntries(colors, labels);
            float x = area.left;
            float y = area.bottom - paint.getTextSize() * 0.4f;
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < labels.size(); i++) {
                paint.setColor(colors.get(i));
                canvas.drawRect(x, y - paint.getTextSize() * 0.8f, x + paint.getTextSize() * 0.8f, y, paint);
                x += paint.getTextSize();
                paint.setColor(Color.DKGRAY);
                canvas.drawText(labels.get(i), x, y, paint);
                x += paint.measureText(labels.get(i)) + paint.getTextSize();
            }
            area.bottom -= paint.getTextSize() * 2;
        }
        paint.setTypeface(mData.getValueTypeface());
        paint.setTextSize(mData.getValueTextSize() * density);
        drawData(canvas, area);
    }

    /** the legend shows each data set's first colour and label */
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (DataSet<?> set : mData.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    protected abstract void drawData(Canvas canvas, RectF area);
}

// Stand-in for the MPAndroidChart library (a renderer): sets of slice and bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] PASTEL_COLORS = {0xFF8FB8DE, 0xFFFFB26B, 0xFFB39EB5, 0xFF8CD790, 0xFFFF8A80};
    public static final int[] JOYFUL_COLORS = {0xFFFFC107, 0xFFE91E63, 0xFF00BCD4, 0xFF8BC34A, 0xFFFF5722};
    public static final int[] COLORFUL_COLORS = {0xFF3F51B5, 0xFF009688, 0xFFF44336, 0xFF9C27B0, 0xFFCDDC39};
    public static final int[] LIBERTY_COLORS = {0xFF90A4AE, 0xFFA1887F, 0xFF4DB6AC, 0xFF7986CB, 0xFFFFD54F};
    public static final int[] VORDIPLOM_COLORS = {0xFFC5E1A5, 0xFFFFF59D, 0xFFFFCC80, 0xFF80DEEA, 0xFFF48FB1};

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}

// Stand-in for the MPAndroidChart library (a renderer): nothing needs setting up.
package com.github.mikephil.charting.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static void init(Context context) {
    }
}

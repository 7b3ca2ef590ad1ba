// Stand-in for the MPAndroidChart library (a renderer): the easing a chart animation is asked for.
package com.github.mikephil.charting.animation;

public enum Easing {
    EaseInOutQuad
}

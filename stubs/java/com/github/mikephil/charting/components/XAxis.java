// Stand-in for the MPAndroidChart library (a renderer): the axis along which the entries stand.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}

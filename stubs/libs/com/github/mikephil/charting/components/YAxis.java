// Stand-in for MPAndroidChart's YAxis: a vertical axis (the real library is not served by any registry).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

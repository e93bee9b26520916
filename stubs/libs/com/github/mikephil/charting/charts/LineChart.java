// Stand-in for MPAndroidChart's LineChart: a plain View that keeps its data, axes and view settings (the real library is not served by any registry).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private String noDataText = "";
    private Highlight[] highlighted;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Null clears every highlight.
     */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
    }

    /**
     * Scrolls so that the given x is the left edge of the view.
     */
    public void moveViewToX(float xValue) {
        this.viewX = xValue;
        invalidate();
    }
}

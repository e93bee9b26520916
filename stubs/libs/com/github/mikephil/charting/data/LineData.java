// Stand-in for MPAndroidChart's LineData: the series a line chart shows (the real library is not served by any registry).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets = new ArrayList<>();
    private float valueTextSize;
    private int valueTextColor;

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }
}

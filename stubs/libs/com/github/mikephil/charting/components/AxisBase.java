// Stand-in for MPAndroidChart's AxisBase: the settings and label formatter an axis keeps (the real library is not served by any registry).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawGridLines = true;
    private int textColor;
    private IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}

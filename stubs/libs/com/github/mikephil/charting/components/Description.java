// Stand-in for MPAndroidChart's Description: the chart's caption, which can be switched off (the real library is not served by any registry).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

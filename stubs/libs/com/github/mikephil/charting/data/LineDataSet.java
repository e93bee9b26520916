// Stand-in for MPAndroidChart's LineDataSet: a labelled series of entries and its look (the real library is not served by any registry).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    /**
     * The look settings are only kept; nothing here draws them, unlike MPAndroidChart, which
     * paints with them.
     */
    private int color;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }
}

package ru.obneto.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapListView extends ListView {

    public WrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public WrapListView(Context context) {
        super(context);
    }

    public WrapListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two leftmost bits in the height measure spec have
        // a special meaning, hence we can't use them to describe height.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}

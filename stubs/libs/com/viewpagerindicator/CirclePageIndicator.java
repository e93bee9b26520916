// Stand-in for ViewPagerIndicator's CirclePageIndicator: a row of dots, one per page, the current one filled (the real library is not served by any registry).
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float radius = 3f;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app's blue, which shows on the guide's light background.
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Follows the pager's current page from now on. The pager must already have its adapter.
     */
    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        currentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float step = radius * 3;
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, y, radius - 1, paint);
        }
    }
}

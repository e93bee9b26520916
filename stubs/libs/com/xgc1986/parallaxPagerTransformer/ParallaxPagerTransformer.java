// Stand-in for ParallaxPagerTransformer: shifts one view inside each page as the page scrolls (the real library is not served by any registry).
package com.xgc1986.parallaxPagerTransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    private final int id;
    private int border;
    private float speed = 0.2f;

    /**
     * id is the view inside each page that moves.
     */
    public ParallaxPagerTransformer(int id) {
        this.id = id;
    }

    /**
     * Pixels of gap kept between pages while they scroll.
     */
    public void setBorder(int border) {
        this.border = border;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position * border);
        View parallaxView = page.findViewById(id);
        if (parallaxView != null) {
            parallaxView.setTranslationX(position * page.getWidth() * speed);
        }
    }
}

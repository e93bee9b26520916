/*
 * Runs a four-page introduction in a ViewPager with a parallax effect and a circle indicator, each
 * page a StartScreensParallaxFragment built from a Bundle with an image, a title and a subtitle.
 * The forward button steps one page ahead until the last page. There it stores isFirstTime=false
 * in the "Dom" preferences and opens MainActivity in a cleared task. The back button steps one
 * page back and does nothing on the first page. A page-change listener switches the forward icon
 * to its final form on the last page.
 */
package ru.obneto.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.xgc1986.parallaxPagerTransformer.ParallaxPagerTransformer;

import ru.obneto.R;
import ru.obneto.adapters.StartScreensParallaxAdapter;
import ru.obneto.fragment.StartScreensParallaxFragment;
import ru.obneto.views.main.MainActivity;

public class StartScreenActivity extends FragmentActivity {

    StartScreensParallaxAdapter startScreensParallaxAdapter;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private ImageButton btnBack, btnStartWork;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);

        Bundle bundle1, bundle2, bundle3, bundle4;
        StartScreensParallaxFragment startScreensParallaxFragment1, startScreensParallaxFragment2, startScreensParallaxFragment3, startScreensParallaxFragment4;

        mPager = findViewById(R.id.pager);
        mIndicator = findViewById(R.id.pagerIndicator);
        // The indicator radius is given in pixels, not density-independent units.
        mIndicator.setRadius(15f);
        btnBack = findViewById(R.id.btnBack);
        btnStartWork = findViewById(R.id.btnStartWork);

        // The transformer moves the view with id image inside each page; a speed of .5 moves it at
        // half the page's scroll.
        ParallaxPagerTransformer pt = new ParallaxPagerTransformer(R.id.image);
        pt.setBorder(0);
        pt.setSpeed(.5f);
        // false draws pages in normal order rather than reversed.
        mPager.setPageTransformer(false, pt);

        // onPageSelected is not called for the initial page 0, so the starting icon is set here.
        btnStartWork.setImageDrawable(getResources().getDrawable(R.drawable.arrow_forward));

        startScreensParallaxAdapter = new StartScreensParallaxAdapter(getSupportFragmentManager());
        // The adapter is given the pager before any fragments are added.
        startScreensParallaxAdapter.setPager(mPager);


        bundle1 = new Bundle();
        bundle2 = new Bundle();
        bundle3 = new Bundle();
        bundle4 = new Bundle();

        // Each page reads its content from these three keys, so every bundle sets all of them.
        bundle1.putInt("image", R.drawable.guide1);
        bundle1.putString("title", "Направить жалобу");
        bundle1.putString("subtitle", "Оцените выполненную работу");

        bundle2.putInt("image", R.drawable.guide2);
        bundle2.putString("title", "Новости");
        bundle2.putString("subtitle", "Узнавайте новости и получайте оповещения онлайн");

        bundle3.putInt("image", R.drawable.guide3);
        bundle3.putString("title", "Опросы и голосования");
        bundle3.putString("subtitle", "Участвуйте в опросах и голосованиях онлайн");

        bundle4.putInt("image", R.drawable.guide4);
        bundle4.putString("title", "Счета и платежи");
        bundle4.putString("subtitle", "Оплачивайте ЖКУ с привязанной карты");

        startScreensParallaxFragment1 = new StartScreensParallaxFragment();
        startScreensParallaxFragment2 = new StartScreensParallaxFragment();
        startScreensParallaxFragment3 = new StartScreensParallaxFragment();
        startScreensParallaxFragment4 = new StartScreensParallaxFragment();

        startScreensParallaxFragment1.setArguments(bundle1);
        startScreensParallaxFragment2.setArguments(bundle2);
        startScreensParallaxFragment3.setArguments(bundle3);
        startScreensParallaxFragment4.setArguments(bundle4);

        startScreensParallaxAdapter.add(startScreensParallaxFragment1);
        startScreensParallaxAdapter.add(startScreensParallaxFragment2);
        startScreensParallaxAdapter.add(startScreensParallaxFragment3);
        startScreensParallaxAdapter.add(startScreensParallaxFragment4);

        // The indicator is attached only after the adapter is set, because it reads the page count
        // from the pager's adapter.
        mPager.setAdapter(startScreensParallaxAdapter);
        mIndicator.setViewPager(mPager);

        btnStartWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 3 is the last of the four pages: on page 1 a tap moves to page 2, and on
                // page 3 it ends the guide.
                if (mPager.getCurrentItem() < 3) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                } else {
                    // commit() writes synchronously, so the flag is stored before this activity
                    // finishes.
                    SharedPreferences.Editor editor = getSharedPreferences("Dom", MODE_PRIVATE).edit();
                    editor.putBoolean("isFirstTime", false);
                    editor.commit();


                    Intent intent = new Intent(StartScreenActivity.this, MainActivity.class);
                    // CLEAR_TOP together with NEW_TASK starts MainActivity without this guide left
                    // on the back stack, and finish() removes it as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 has no previous page, so back is ignored there instead of calling
                // setCurrentItem(-1).
                if (mPager.getCurrentItem() != 0) {
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
                }
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same index 3 as the forward button's limit, so the final arrow appears
                // exactly when the next tap will finish the guide.
                if (position == 3) {
                    btnStartWork.setImageDrawable(getResources().getDrawable(R.drawable.arrow_forward_final));
                } else {
                    btnStartWork.setImageDrawable(getResources().getDrawable(R.drawable.arrow_forward));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}

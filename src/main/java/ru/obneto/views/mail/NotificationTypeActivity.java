/*
 * Hosts a two-page ViewPager joined to a TabLayout: page 0 is news and page 1 is notices. The
 * activity inflates the options menu. Every page change invalidates the menu, so
 * onPrepareOptionsMenu runs again and can decide whether create_message is visible. viewPager is
 * assigned in onCreate and is then read by onPrepareOptionsMenu.
 */
package ru.obneto.views.mail;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.obneto.R;
import ru.obneto.fragment.mail.NewsFragment;
import ru.obneto.fragment.mail.NotificationFragment;
import ru.obneto.views.UpActivity;

/**
 * News and notices as two tabs. The create_message item of the options menu is handled by
 * NotificationFragment.
 */
public class NotificationTypeActivity extends UpActivity {

    private ViewPager viewPager;

    public NotificationTypeActivity() {
        super(R.layout.activity_notification_type, R.string.news_and_notices);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = findViewById(R.id.viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page's fragment resumed;
        // the off-screen page is held in the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 returns the notices fragment, and getCount limits
                // positions to 0 and 1. FragmentPagerAdapter calls getItem only when the fragment
                // for a page is not already in the fragment manager, so swiping does not create a
                // new instance each time.
                return position == 0 ? new NewsFragment() : new NotificationFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same 0/1 split, and setupWithViewPager reads them as the tab
                // labels.
                return getString(position == 0 ? R.string.news_tab : R.string.notices_tab);
            }
        });
        // The menu item only acts on the notices tab, so it is shown there only.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Makes the menu be prepared again, so the item's visibility follows the newly
                // selected page.
                invalidateOptionsMenu();
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_type, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For example, on page 0 getCurrentItem() is 0 and the item is hidden; after swiping to
        // page 1 it is shown. The menu resource must contain create_message, otherwise findItem
        // returns null.
        menu.findItem(R.id.create_message).setVisible(viewPager.getCurrentItem() == 1);
        return super.onPrepareOptionsMenu(menu);
    }
}

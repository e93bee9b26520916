/*
 * Connects the widgets of a NewsFragment layout to its fields and sends list taps to its
 * onItemClick; unbind undoes this. Each id must exist in the inflated layout, or construction
 * fails with a message that names the missing field.
 */
package ru.obneto.fragment.mail;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    private View lvNewsView;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        // The list view is also kept in lvNewsView, so unbind can detach the click listener after
        // the fragment's own field has been cleared.
        view = Utils.findRequiredView(source, R.id.lvNews, "field 'lvNews' and method 'onItemClick'");
        target.lvNews = Utils.castView(view, R.id.lvNews, "field 'lvNews'", ListView.class);
        lvNewsView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position is passed on; the clicked view and the row id are dropped.
                target.onItemClick(p2);
            }
        });
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // A second call to unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvNews = null;
        target.empty_view = null;
        target.swipeRefresh = null;

        ((AdapterView<?>) lvNewsView).setOnItemClickListener(null);
        lvNewsView = null;
    }
}

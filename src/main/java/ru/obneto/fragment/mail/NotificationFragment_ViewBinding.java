/*
 * Binds the widgets of a NotificationFragment layout to its fields and forwards list taps to its
 * onItemClick; unbind reverses this. Each required id must be present in the layout, or
 * construction fails with a message naming the field.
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

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    private View lvMailView;

    @UiThread
    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lvMail, "field 'lvMail' and method 'onItemClick'");
        target.lvMail = Utils.castView(view, R.id.lvMail, "field 'lvMail'", ListView.class);
        // Keeping the list in lvMailView lets unbind remove the click listener even after the
        // fragment's field has been set to null.
        lvMailView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped row's position reaches the fragment; the view and the row id are
                // ignored.
                target.onItemClick(p2);
            }
        });
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        // Calling unbind again throws here, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMail = null;
        target.empty_view = null;
        target.swipeRefresh = null;

        ((AdapterView<?>) lvMailView).setOnItemClickListener(null);
        lvMailView = null;
    }
}

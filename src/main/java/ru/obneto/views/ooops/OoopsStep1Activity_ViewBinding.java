/*
 * Connects OoopsStep1Activity's lvAddress field to the R.id.lvAddress view and forwards its item
 * clicks to the activity's onItemClick. It keeps the list view so that unbind can detach the
 * listener. Each binding can be cleared once; a second unbind throws.
 */
package ru.obneto.views.ooops;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class OoopsStep1Activity_ViewBinding implements Unbinder {
    private OoopsStep1Activity target;

    private View lvAddressView;

    public OoopsStep1Activity_ViewBinding(OoopsStep1Activity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OoopsStep1Activity_ViewBinding(final OoopsStep1Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lvAddress, "field 'lvAddress' and method 'onItemClick'");
        target.lvAddress = Utils.castView(view, R.id.lvAddress, "field 'lvAddress'", ListView.class);
        lvAddressView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the parent and the position are forwarded; the clicked row view and the row
                // id are dropped.
                target.onItemClick(p0, p2);
            }
        });
    }

    @Override
    public void unbind() {
        OoopsStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeat call fail the check above.
        this.target = null;

        target.lvAddress = null;

        ((AdapterView<?>) lvAddressView).setOnItemClickListener(null);
        lvAddressView = null;
    }
}

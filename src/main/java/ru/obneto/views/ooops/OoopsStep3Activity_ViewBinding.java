/*
 * Binds OoopsStep3Activity's lvAddress and etSearch to their views and forwards list item clicks
 * to onItemClick with the parent and position. The list view is remembered because unbind must
 * remove its click listener. unbind nulls both activity fields and may be called only once.
 */
package ru.obneto.views.ooops;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class OoopsStep3Activity_ViewBinding implements Unbinder {
    private OoopsStep3Activity target;

    private View lvAddressView;

    public OoopsStep3Activity_ViewBinding(OoopsStep3Activity target) {
        // Starts the search from the decor view, so this works only after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public OoopsStep3Activity_ViewBinding(final OoopsStep3Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lvAddress, "field 'lvAddress' and method 'onItemClick'");
        target.lvAddress = Utils.castView(view, R.id.lvAddress, "field 'lvAddress'", ListView.class);
        lvAddressView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Row view and row id are discarded; only the adapter view and position reach the
                // activity.
                target.onItemClick(p0, p2);
            }
        });
        // Fails at bind time if R.id.etSearch is missing or not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        OoopsStep3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first turns any second unbind into the exception above.
        this.target = null;

        target.lvAddress = null;
        target.etSearch = null;

        ((AdapterView<?>) lvAddressView).setOnItemClickListener(null);
        lvAddressView = null;
    }
}

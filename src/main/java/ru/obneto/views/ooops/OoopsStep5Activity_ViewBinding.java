/*
 * Binds OoopsStep5Activity's btnSend, etFlat and etName fields to their views and routes taps on
 * btnSend to the activity's createRequest. The button view is kept so unbind can remove its click
 * listener; the two text fields only have their references set and later cleared. Each binding can
 * be unbound once; a second call throws IllegalStateException.
 */
package ru.obneto.views.ooops;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class OoopsStep5Activity_ViewBinding implements Unbinder {
    private OoopsStep5Activity target;

    private View btnSendView;

    public OoopsStep5Activity_ViewBinding(OoopsStep5Activity target) {
        // Uses the window's decor view as the search root, so setContentView must have run.
        this(target, target.getWindow().getDecorView());
    }

    public OoopsStep5Activity_ViewBinding(final OoopsStep5Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'createRequest'");
        target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
        btnSendView = view;
        // ButterKnife's debouncing listener ignores a second tap that arrives before it re-enables
        // itself, so a quick double tap calls createRequest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createRequest();
            }
        });
        // Required lookups: a missing view or one that is not an EditText fails at bind time
        // rather than on first use.
        target.etFlat = Utils.findRequiredViewAsType(source, R.id.etFlat, "field 'etFlat'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    }

    @Override
    public void unbind() {
        OoopsStep5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail the check above.
        this.target = null;

        target.btnSend = null;
        target.etFlat = null;
        target.etName = null;

        // Removing the listener drops the anonymous listener, which still holds the activity
        // through the final constructor parameter.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}

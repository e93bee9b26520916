/*
 * Binds LoginActivity's privacy text, phone field and request-password button from the source view
 * into the activity's fields, and sends debounced button clicks to requestPassword. unbind clears
 * those fields and the listener, and a second unbind throws IllegalStateException.
 */
package ru.obneto.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnRequestPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view, so the content view must be set before binding, or a required
    // view is not found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // tvPrivacy and etPhone get no listeners, so only the button view is kept for unbind to
    // detach.
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRequestPassword, "field 'btnRequestPassword' and method 'requestPassword'");
    target.btnRequestPassword = Utils.castView(view, R.id.btnRequestPassword, "field 'btnRequestPassword'", Button.class);
    btnRequestPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacy = null;
    target.etPhone = null;
    target.btnRequestPassword = null;

    btnRequestPasswordView.setOnClickListener(null);
    btnRequestPasswordView = null;
  }
}

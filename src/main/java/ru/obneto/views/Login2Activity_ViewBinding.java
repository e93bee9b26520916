/*
 * Wires Login2Activity to its layout. Each of the four password fields is found, cast to EditText,
 * stored on the activity and given a TextWatcher whose onTextChanged passes the text to
 * handleTextChange. The login button is stored, and its clicks reach login through a debouncing
 * listener. The views and watchers are kept in fields so that unbind can detach exactly the
 * listeners added here; unbind works once, then throws IllegalStateException.
 */
package ru.obneto.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class Login2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private Login2Activity target;

  /**
   * Each field view is kept together with its watcher so that unbind can remove that same watcher
   * instance.
   */
  private View etPassword1View;
  private TextWatcher etPassword1Watcher;
  private View etPassword2View;
  private TextWatcher etPassword2Watcher;
  private View etPassword3View;
  private TextWatcher etPassword3Watcher;
  private View etPassword4View;
  private TextWatcher etPassword4Watcher;
  private View loginButtonView;

  public Login2Activity_ViewBinding(Login2Activity target) {
    // Binds against the decor view, so all five views must already be in the content view, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing, naming both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.etPassword1, "field 'etPassword1' and method 'handleTextChange'");
    target.etPassword1 = Utils.castView(view, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    etPassword1View = view;
    etPassword1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The CharSequence is cast to Editable, and castParam throws if the text is of another
        // type; the text reaches handleTextChange while it is changing, before afterTextChanged.
        target.handleTextChange(Utils.castParam(text, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etPassword1Watcher);
    // The same pattern repeats for fields two to four; all four watchers call the same
    // handleTextChange, which tells the fields apart by focus.
    view = Utils.findRequiredView(source, R.id.etPassword2, "field 'etPassword2' and method 'handleTextChange'");
    target.etPassword2 = Utils.castView(view, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    etPassword2View = view;
    etPassword2Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.handleTextChange(Utils.castParam(text, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etPassword2Watcher);
    view = Utils.findRequiredView(source, R.id.etPassword3, "field 'etPassword3' and method 'handleTextChange'");
    target.etPassword3 = Utils.castView(view, R.id.etPassword3, "field 'etPassword3'", EditText.class);
    etPassword3View = view;
    etPassword3Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.handleTextChange(Utils.castParam(text, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etPassword3Watcher);
    view = Utils.findRequiredView(source, R.id.etPassword4, "field 'etPassword4' and method 'handleTextChange'");
    target.etPassword4 = Utils.castView(view, R.id.etPassword4, "field 'etPassword4'", EditText.class);
    etPassword4View = view;
    etPassword4Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.handleTextChange(Utils.castParam(text, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etPassword4Watcher);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step has been posted back
    // to the main thread, so a fast double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each watcher and the click listener so
   * the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    Login2Activity target = this.target;
    // target serves as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword1 = null;
    target.etPassword2 = null;
    target.etPassword3 = null;
    target.etPassword4 = null;
    target.btnLogin = null;

    ((TextView) etPassword1View).removeTextChangedListener(etPassword1Watcher);
    etPassword1Watcher = null;
    etPassword1View = null;
    ((TextView) etPassword2View).removeTextChangedListener(etPassword2Watcher);
    etPassword2Watcher = null;
    etPassword2View = null;
    ((TextView) etPassword3View).removeTextChangedListener(etPassword3Watcher);
    etPassword3Watcher = null;
    etPassword3View = null;
    ((TextView) etPassword4View).removeTextChangedListener(etPassword4Watcher);
    etPassword4Watcher = null;
    etPassword4View = null;

    // Detaching the click listener stops a later tap from calling login on an activity whose
    // fields are now null.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}

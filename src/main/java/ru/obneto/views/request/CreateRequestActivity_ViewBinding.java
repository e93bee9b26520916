/*
 * Connects CreateRequestActivity's annotated fields and handlers to views in its window. Each
 * required view is found by id, cast, and assigned to the field, and selection listeners are
 * attached to the two spinners and a click listener to the create button. unbind reverses this
 * once, nulling the fields and detaching the listeners, and throws if called a second time.
 */
package ru.obneto.views.request;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class CreateRequestActivity_ViewBinding implements Unbinder {
  private CreateRequestActivity target;

  private View category1SpinnerView;
  private View category2SpinnerView;
  private View btnCreateView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * CreateRequestActivity does before calling bind.
   */
  public CreateRequestActivity_ViewBinding(CreateRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRequestActivity_ViewBinding(final CreateRequestActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an error built from the description string; the View is kept
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.category1Spinner, "field 'category1Spinner' and method 'category1SpinnerSelected'");
    target.category1Spinner = Utils.castView(view, R.id.category1Spinner, "field 'category1Spinner'", Spinner.class);
    category1SpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and row id are dropped, and
        // onNothingSelected does nothing.
        target.category1SpinnerSelected(Utils.castParam(p0, "onItemSelected", 0, "category1SpinnerSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.category2Spinner, "field 'category2Spinner' and method 'category2SpinnerSelected'");
    target.category2Spinner = Utils.castView(view, R.id.category2Spinner, "field 'category2Spinner'", Spinner.class);
    category2SpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.category2SpinnerSelected(Utils.castParam(p0, "onItemSelected", 0, "category2SpinnerSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'createRequest'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, adding to the guard in createRequest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createRequest();
      }
    });
    // The photo views get no listener here; the activity attaches its own onClick to them in
    // onCreate.
    target.ivAdvertPhoto1 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto1, "field 'ivAdvertPhoto1'", ImageView.class);
    target.ivAdvertPhoto2 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto2, "field 'ivAdvertPhoto2'", ImageView.class);
    target.ivAdvertPhoto3 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto3, "field 'ivAdvertPhoto3'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateRequestActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category1Spinner = null;
    target.category2Spinner = null;
    target.etDescription = null;
    target.btnCreate = null;
    target.ivAdvertPhoto1 = null;
    target.ivAdvertPhoto2 = null;
    target.ivAdvertPhoto3 = null;

    ((AdapterView<?>) category1SpinnerView).setOnItemSelectedListener(null);
    category1SpinnerView = null;
    ((AdapterView<?>) category2SpinnerView).setOnItemSelectedListener(null);
    category2SpinnerView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}

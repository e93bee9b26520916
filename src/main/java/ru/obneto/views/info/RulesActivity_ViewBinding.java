/*
 * Binds RulesActivity's rules text and PDF icon under a root view. Icon clicks are routed to
 * ivPdfClick through a debouncing listener. unbind clears both fields and the listener, and may
 * run only once.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  private View ivPdfView;

  public RulesActivity_ViewBinding(RulesActivity target) {
    // The decor-view root requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public RulesActivity_ViewBinding(final RulesActivity target, View source) {
    this.target = target;

    View view;
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPdf, "field 'ivPdf' and method 'ivPdfClick'");
    target.ivPdf = Utils.castView(view, R.id.ivPdf, "field 'ivPdf'", ImageView.class);
    ivPdfView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap opens one viewer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPdfClick();
      }
    });
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRules = null;
    target.ivPdf = null;

    // Detaching the listener stops taps from reaching an activity whose fields are now null.
    ivPdfView.setOnClickListener(null);
    ivPdfView = null;
  }
}

/*
 * Butter Knife binding for DocumentsActivity: finds lvDocuments in the decor view, stores it in
 * the field and sends item clicks to onItemClick. unbind clears the field and the listener and can
 * run only once.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
  private DocumentsActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view7f090169;

  @UiThread
  public DocumentsActivity_ViewBinding(DocumentsActivity target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentsActivity_ViewBinding(final DocumentsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvDocuments, "field 'lvDocuments' and method 'onItemClick'");
    target.lvDocuments = Utils.castView(view, R.id.lvDocuments, "field 'lvDocuments'", ListView.class);
    view7f090169 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes only the parent and the position; the clicked view and row id are dropped.
        target.onItemClick(p0, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener as well stops the list from calling back into a finished activity.
    target.lvDocuments = null;

    ((AdapterView<?>) view7f090169).setOnItemClickListener(null);
    view7f090169 = null;
  }
}

/*
 * Fills a MapActivity's webView and tvInConstruct fields from its layout, failing if either view
 * is missing or has the wrong type. unbind sets both fields to null and throws if called a second
 * time.
 */
package ru.obneto.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvInConstruct = Utils.findRequiredViewAsType(source, R.id.tvInConstruct, "field 'tvInConstruct'", TextView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvInConstruct = null;
  }
}

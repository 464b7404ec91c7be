/*
 * Butter Knife view binding for DetailsActivity. The constructor looks up the progress container,
 * the web view and the details layout in the given view and writes them into the activity's
 * fields. unbind clears those fields and drops the target, and it may be called only once.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeto.tnt.tunisia.R;

public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_container, "field 'mProgressBar'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mDetailsView = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'mDetailsView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mWebView = null;
    target.mDetailsView = null;

    // Dropping the target is what makes a second unbind fail the check above.
    this.target = null;
  }
}

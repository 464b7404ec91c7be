/*
 * Fills HomeFragment's annotated view fields from the inflated layout and later clears them. The
 * constructor looks up each id under the given root view and casts it to the field's type; with
 * ButterKnife this fails when a view is missing or has another type. unbind nulls the same fields
 * and drops the target, so calling it twice throws.
 */
package com.raldeto.tnt.tunisia.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeto.tnt.tunisia.R;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_program, "field 'mListView'", ListView.class);
    target.mWatchLive = Utils.findRequiredViewAsType(source, R.id.watch_live_fab, "field 'mWatchLive'", FloatingActionButton.class);
    target.mChannelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'mChannelLogo'", ImageView.class);
    target.mChannelLogoPlay = Utils.findRequiredViewAsType(source, R.id.channel_logo_play, "field 'mChannelLogoPlay'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyTextContainer = Utils.findRequiredViewAsType(source, R.id.empty_text_container, "field 'mEmptyTextContainer'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mWatchLive = null;
    target.mChannelLogo = null;
    target.mChannelLogoPlay = null;
    target.mEmptyText = null;
    target.mEmptyTextContainer = null;
    target.mEmptyImage = null;

    // Clearing the target is what marks this binding as unbound.
    this.target = null;
  }
}

/*
 * Fills the six @BindView fields of an ItemsAdapter with views found by id under a given root, and
 * clears them again on unbind. Each new binding overwrites the fields left by the one before it.
 */
package com.raldeto.tnt.tunisia.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeto.tnt.tunisia.R;

public class ItemsAdapter_ViewBinding<T extends ItemsAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ItemsAdapter_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is not under the root or the
    // view has a different type.
    target.mProgramContainer = Utils.findRequiredViewAsType(view, R.id.program_container, "field 'mProgramContainer'", LinearLayout.class);
    target.mProgramImage = Utils.findRequiredViewAsType(view, R.id.program_image, "field 'mProgramImage'", ImageView.class);
    target.mProgramDescriptionContainer = Utils.findRequiredViewAsType(view, R.id.program_description_container, "field 'mProgramDescriptionContainer'", LinearLayout.class);
    target.mProgramDescription = Utils.findRequiredViewAsType(view, R.id.program_description, "field 'mProgramDescription'", TextView.class);
    target.mProgramName = Utils.findRequiredViewAsType(view, R.id.program_name, "field 'mProgramName'", TextView.class);
    target.mProgramTime = Utils.findRequiredViewAsType(view, R.id.program_time, "field 'mProgramTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgramContainer = null;
    target.mProgramImage = null;
    target.mProgramDescriptionContainer = null;
    target.mProgramDescription = null;
    target.mProgramName = null;
    target.mProgramTime = null;

    this.target = null;
  }
}

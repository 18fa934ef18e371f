/*
 * Binds the four @BindView fields of TabBioFragment to views found in an inflated layout and nulls
 * them on unbind. These are the bio text, error container, error message and retry button. Each
 * lookup fails if the id is absent or the view has another type.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class TabBioFragment_ViewBinding implements Unbinder {
  private TabBioFragment target;

  public TabBioFragment_ViewBinding(TabBioFragment target, View source) {
    this.target = target;

    target.mBio = Utils.findRequiredViewAsType(source, R.id.bio, "field 'mBio'", TextView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetry'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    TabBioFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBio = null;
    target.mErrorView = null;
    target.mErrorMessage = null;
    target.mRetry = null;
  }
}

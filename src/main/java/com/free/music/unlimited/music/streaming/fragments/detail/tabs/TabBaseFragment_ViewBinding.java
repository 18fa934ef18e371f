/*
 * Binds the four @BindView fields of TabBaseFragment to views in an inflated layout and clears
 * them again. The constructor looks up each id in the source view and fails if a view is absent or
 * has the wrong type. unbind nulls the same fields and can succeed only once per binding.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

public class TabBaseFragment_ViewBinding implements Unbinder {
  private TabBaseFragment target;

  public TabBaseFragment_ViewBinding(TabBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
    target.mRetry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'mRetry'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    TabBaseFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mErrorView = null;
    target.mErrorMessage = null;
    target.mRetry = null;
  }
}

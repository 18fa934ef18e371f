/*
 * Connects AlbumFragment's three view fields to views found by id in the inflated layout, and
 * clears them again. Each lookup throws if the view is missing or has the wrong type, and the
 * message names the field. unbind nulls the fields and the target, so it works once.
 */
package com.free.music.unlimited.music.streaming.fragments.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.mTracksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mTracksRecyclerView'", RecyclerView.class);
    target.mErrorContainer = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorContainer'");
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksRecyclerView = null;
    target.mErrorContainer = null;
    target.mErrorTextView = null;
  }
}

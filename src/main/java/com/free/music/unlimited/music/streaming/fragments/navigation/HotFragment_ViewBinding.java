/*
 * Assigns HotFragment's four bound views from its root view when ButterKnife.bind runs, and nulls
 * them on unbind. Each lookup throws if the id is missing or the view is not the requested class,
 * so a layout lacking one of these ids fails at bind time. unbind clears target first, so a second
 * call throws IllegalStateException instead of nulling the fields again.
 */
package com.free.music.unlimited.music.streaming.fragments.navigation;

import android.support.design.button.MaterialButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.mTracksRecyclerView = Utils.findRequiredViewAsType(source, R.id.tracks_recycler_view, "field 'mTracksRecyclerView'", ShimmerRecyclerView.class);
    target.mArtistsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artists_recycler_view, "field 'mArtistsRecyclerView'", ShimmerRecyclerView.class);
    target.mViewAllArtists = Utils.findRequiredViewAsType(source, R.id.artists_view_all, "field 'mViewAllArtists'", MaterialButton.class);
    target.mViewAllTracks = Utils.findRequiredViewAsType(source, R.id.tracks_view_all, "field 'mViewAllTracks'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksRecyclerView = null;
    target.mArtistsRecyclerView = null;
    target.mViewAllArtists = null;
    target.mViewAllTracks = null;
  }
}

/*
 * Connects GenreFragment's three shimmer lists and three view-all buttons to views found by id in
 * the inflated layout, and clears them again. Each lookup checks that the view exists and has the
 * expected class. If not, it throws an error that names the field. unbind nulls all six fields and
 * the stored target, so the fragment holds no views afterwards and the binding can be undone only
 * once.
 */
package com.free.music.unlimited.music.streaming.fragments.detail;

import android.support.design.button.MaterialButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

public class GenreFragment_ViewBinding implements Unbinder {
  private GenreFragment target;

  public GenreFragment_ViewBinding(GenreFragment target, View source) {
    this.target = target;

    target.mTracksRecyclerView = Utils.findRequiredViewAsType(source, R.id.tracks_recycler_view, "field 'mTracksRecyclerView'", ShimmerRecyclerView.class);
    target.mArtistsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artists_recycler_view, "field 'mArtistsRecyclerView'", ShimmerRecyclerView.class);
    target.mAlbumsRecyclerView = Utils.findRequiredViewAsType(source, R.id.albums_recycler_view, "field 'mAlbumsRecyclerView'", ShimmerRecyclerView.class);
    target.mViewAllArtists = Utils.findRequiredViewAsType(source, R.id.artists_view_all, "field 'mViewAllArtists'", MaterialButton.class);
    target.mViewAllAlbums = Utils.findRequiredViewAsType(source, R.id.albums_view_all, "field 'mViewAllAlbums'", MaterialButton.class);
    target.mViewAllTracks = Utils.findRequiredViewAsType(source, R.id.tracks_view_all, "field 'mViewAllTracks'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    GenreFragment target = this.target;
    // Once target is cleared, any further unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksRecyclerView = null;
    target.mArtistsRecyclerView = null;
    target.mAlbumsRecyclerView = null;
    target.mViewAllArtists = null;
    target.mViewAllAlbums = null;
    target.mViewAllTracks = null;
  }
}

/*
 * Assigns FavoritesFragment's four bound view fields from an inflated layout and clears them again
 * on unbind. ButterKnife.bind(this, rootView) in the fragment constructs it with the fragment and
 * its root view. Each lookup throws if the id is absent or the view has another type, so a layout
 * mismatch fails at bind time. unbind clears target before nulling the fields, so any later call
 * hits the null check and throws IllegalStateException.
 */
package com.free.music.unlimited.music.streaming.fragments.navigation;

import android.support.design.button.MaterialButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
        this.target = target;

        target.mArtistsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artists_recycler_view, "field 'mArtistsRecyclerView'", ShimmerRecyclerView.class);
        target.mAlbumsRecyclerView = Utils.findRequiredViewAsType(source, R.id.albums_recycler_view, "field 'mAlbumsRecyclerView'", ShimmerRecyclerView.class);
        target.mViewAllArtists = Utils.findRequiredViewAsType(source, R.id.artists_view_all, "field 'mViewAllArtists'", MaterialButton.class);
        target.mViewAllAlbums = Utils.findRequiredViewAsType(source, R.id.albums_view_all, "field 'mViewAllAlbums'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        FavoritesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mArtistsRecyclerView = null;
        target.mAlbumsRecyclerView = null;
        target.mViewAllArtists = null;
        target.mViewAllAlbums = null;
    }
}

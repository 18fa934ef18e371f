/*
 * Binds SearchFragment's three shimmer lists and three "view all" buttons by id into its
 * package-visible fields, and is reached through ButterKnife.bind in onCreateView.
 */
package com.free.music.unlimited.music.streaming.fragments.search;

import android.support.design.button.MaterialButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

/**
 * Keeps the target so that the bound fields belong to that fragment instance.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has another type. The string
        // names the field in that error message.
        target.mTracksRecyclerView = Utils.findRequiredViewAsType(source, R.id.tracks_recycler_view, "field 'mTracksRecyclerView'", ShimmerRecyclerView.class);
        target.mArtistsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artists_recycler_view, "field 'mArtistsRecyclerView'", ShimmerRecyclerView.class);
        target.mAlbumsRecyclerView = Utils.findRequiredViewAsType(source, R.id.albums_recycler_view, "field 'mAlbumsRecyclerView'", ShimmerRecyclerView.class);

        target.mViewAllArtists = Utils.findRequiredViewAsType(source, R.id.artists_view_all, "field 'mViewAllArtists'", MaterialButton.class);
        target.mViewAllTracks = Utils.findRequiredViewAsType(source, R.id.tracks_view_all, "field 'mViewAllTracks'", MaterialButton.class);
        target.mViewAllAlbums = Utils.findRequiredViewAsType(source, R.id.albums_view_all, "field 'mViewAllAlbums'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTracksRecyclerView = null;
        target.mArtistsRecyclerView = null;
        target.mAlbumsRecyclerView = null;
        target.mViewAllArtists = null;
        target.mViewAllTracks = null;
        target.mViewAllAlbums = null;
    }
}

/*
 * Shows artists similar to the given one as a grid tab on top of TabBaseFragment. The artist
 * arrives through the arguments bundle, and the base onCreate triggers loadData. The inherited
 * onSuccess and onError callbacks then fill the shared items list that ArtistsAdapter reads, or
 * show the error view.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Artist;

public class ArtistsTabFragment extends TabBaseFragment<Artist> {
    public static ArtistsTabFragment newInstance(Artist artist) {
        ArtistsTabFragment fragment = new ArtistsTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ArtistsAdapter(getActivity(), items, navigator);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getArtistColumns(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRecyclerView.stopScroll();
        // Recomputes the column count for the new configuration. layoutManager is created in
        // onCreateView, so this relies on the view having been built.
        layoutManager.setSpanCount(getArtistColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        // Passes this fragment as the callback, so the response arrives in TabBaseFragment's
        // onSuccess or onError.
        LastFmApi.getSimilarArtists(artist, this);
    }
}

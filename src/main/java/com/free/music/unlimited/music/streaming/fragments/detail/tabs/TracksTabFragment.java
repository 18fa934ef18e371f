/*
 * Lists an artist's top tracks as a grid tab on top of TabBaseFragment. The artist comes from the
 * arguments bundle and the base onCreate calls loadData. The response fills the shared items list
 * that TracksAdapter displays. The column count comes from getTrackColumns and is reapplied on
 * configuration change.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Track;

public class TracksTabFragment extends TabBaseFragment<Track> {
    public static TracksTabFragment newInstance(Artist artist) {
        TracksTabFragment fragment = new TracksTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter reads the same items list the base appends to, so notifyDataSetChanged in
        // onSuccess shows newly received tracks.
        return new TracksAdapter(getActivity(), items, 1);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getTrackColumns(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRecyclerView.stopScroll();
        // Applies the track column count for the new configuration after stopping any scroll, and
        // then forces a fresh layout.
        layoutManager.setSpanCount(getTrackColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        // Passes this fragment as the ItemsCallback, so results reach TabBaseFragment.onSuccess or
        // onError.
        LastFmApi.getArtistTopTracks(artist, this);
    }
}

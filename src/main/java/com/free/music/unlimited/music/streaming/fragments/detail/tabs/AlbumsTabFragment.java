/*
 * Shows an artist's top albums as a grid in a detail tab, built on TabBaseFragment. newInstance
 * stores the artist in the arguments under "artist". The base onCreate reads it and calls loadData
 * before any view exists. The base onCreateView then asks this class for its layout manager and
 * adapter, and the column count is reapplied when the configuration changes.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.free.music.unlimited.music.streaming.adapters.AlbumsAdapter;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Artist;

public class AlbumsTabFragment extends TabBaseFragment<Album> {
    /**
     * Use this factory rather than the constructor so the artist lives in the arguments bundle.
     * The key must stay "artist" to match what TabBaseFragment.onCreate reads.
     */
    public static AlbumsTabFragment newInstance(Artist artist) {
        AlbumsTabFragment fragment = new AlbumsTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Passes the shared items list so appends from onSuccess show after
        // notifyDataSetChanged.
        return new AlbumsAdapter(getActivity(), items, navigator);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getAlbumColumns(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stops any running scroll, applies the column count for the new configuration, then
        // requests a layout so the grid re-flows at once.
        mRecyclerView.stopScroll();
        layoutManager.setSpanCount(getAlbumColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        // Without an artist no request is made, so state stays UNKNOWN and the error view never
        // appears.
        if (artist != null) {
            LastFmApi.getArtistTopAlbums(artist, this);
        }
    }
}

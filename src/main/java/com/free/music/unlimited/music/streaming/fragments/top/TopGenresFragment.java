/*
 * Shows the top genres as a grid, in a single mode with no args. loadData requests 51 tags through
 * LastFmApi.getTopTags, and the inherited callbacks fill items. Columns come from getAlbumColumns
 * and are updated on configuration changes.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.GenresAdapter;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Genre;

public class TopGenresFragment extends TopBaseFragment<Genre> {

    /**
     * Without args, TopBaseFragment.onCreate finds no bundle to read, so genre, type and query
     * keep their defaults. loadData ignores them anyway.
     */
    public static TopGenresFragment newInstance() {
        return new TopGenresFragment();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // GenresAdapter takes navigator first and the items list second, unlike the other
        // adapters, which take getActivity() first.
        return new GenresAdapter(navigator, items);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        // The manager is built with getContext(), while the album and artist grids pass getActivity(). The span count
        // uses getActivity() in both cases.
        return new GridLayoutManager(getContext(), getAlbumColumns(getActivity()));
    }

    @Override
    public void loadData() {
        LastFmApi.getTopTags(51, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle("Top Genres");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Stops scrolling, then applies the new span count to the existing manager.
        mRecyclerView.stopScroll();
        layoutManager.setSpanCount(getAlbumColumns(getActivity()));
        layoutManager.requestLayout();
    }
}

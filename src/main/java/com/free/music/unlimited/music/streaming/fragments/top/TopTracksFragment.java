/*
 * Shows a grid of tracks chosen by args. Type 1 loads top tracks and type 2 loads hot tracks for
 * the device's country name. Without a type, a query search runs, or the genre's top tracks load.
 * Every request asks LastFmApi for 50 results, not the 51 used by the album and artist grids.
 * There is no favorites mode. Columns come from getTrackColumns and are recomputed on
 * configuration changes.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.common.CountryNames;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Genre;
import com.free.music.unlimited.music.streaming.model.Track;

import java.util.Locale;

public class TopTracksFragment extends TopBaseFragment<Track> {

    /**
     * Only 1 and 2 are handled. Any other nonzero value sets no title and starts no load.
     */
    public static TopTracksFragment newInstanceByType(int type) {
        TopTracksFragment fragment = new TopTracksFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static TopTracksFragment newInstanceByGenre(Genre genre) {
        TopTracksFragment fragment = new TopTracksFragment();
        Bundle args = new Bundle();
        args.putSerializable("genre", genre);
        fragment.setArguments(args);
        return fragment;
    }

    public static TopTracksFragment newInstanceByQuery(String query) {
        TopTracksFragment fragment = new TopTracksFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Follows the same branches as loadData, so "Top Tracks" pairs with getTopTracks(1, ...)
        // and "Hot Tracks" with getTopTracks(2, ...).
        if (type != 0) {
            if (type == 1) {
                ((MainActivity) getActivity()).setToolbarTitle("Top Tracks");
            } else if (type == 2) {
                ((MainActivity) getActivity()).setToolbarTitle("Hot Tracks");
            }
        } else {
            if (query != null) {
                ((MainActivity) getActivity()).setToolbarTitle(query + " Tracks");
            } else {
                ((MainActivity) getActivity()).setToolbarTitle(genre.getName().toUpperCase(Locale.US) + " Tracks");
            }
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter's third argument is 1 here, while SearchFragment's track list passes 0.
        return new TracksAdapter(getActivity(), items, 1);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), getTrackColumns(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Stops scrolling before changing the span count, then requests a layout pass on the same
        // manager.
        mRecyclerView.stopScroll();
        layoutManager.setSpanCount(getTrackColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        if (type != 0) {
            if (type == 1) {
                // Type 1 passes a null country. Type 2 below passes the name returned by
                // CountryNames.getCountryName.
                LastFmApi.getTopTracks(1, 50, null, this);
            } else if (type == 2) {
                LastFmApi.getTopTracks(2, 50, CountryNames.getCountryName(getActivity()), this);
            }
        } else {
            if (query != null) {
                LastFmApi.searchTracks(query, 50, this);
            } else {
                LastFmApi.getTagTopTracks(genre, 50, this);
            }
        }
    }
}

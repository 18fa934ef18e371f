/*
 * Shows a grid of artists chosen by args. Type 1 loads top artists, type 2 loads hot artists for
 * the device's country name, and type 3 loads favorites from artistFavorites. Without a type, a query
 * search runs, or the genre's top artists load. Each network request asks LastFmApi for 51
 * results. Columns come from getArtistColumns and are recomputed on configuration changes.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.common.CountryNames;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Genre;

import java.util.Locale;

public class TopArtistsFragment extends TopBaseFragment<Artist> {

    /**
     * Only 1, 2 and 3 are handled. Other nonzero values set no title and load nothing.
     */
    public static TopArtistsFragment newInstanceByType(int type) {
        TopArtistsFragment fragment = new TopArtistsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static TopArtistsFragment newInstanceByGenre(Genre genre) {
        TopArtistsFragment fragment = new TopArtistsFragment();
        Bundle args = new Bundle();
        args.putSerializable("genre", genre);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The query is used as given, both for the search and the "<query> Artists" title.
     */
    public static TopArtistsFragment newInstanceByQuery(String query) {
        TopArtistsFragment fragment = new TopArtistsFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title mapping matches loadData: 1 is "Top Artists", 2 is "Hot Artists", 3 is
        // "Favorite Artists".
        if (type != 0) {
            if (type == 1) {
                ((MainActivity) getActivity()).setToolbarTitle("Top Artists");
            } else if (type == 2) {
                ((MainActivity) getActivity()).setToolbarTitle("Hot Artists");
            } else if (type == 3) {
                ((MainActivity) getActivity()).setToolbarTitle("Favorite Artists");
            }
        } else {
            if (query != null) {
                ((MainActivity) getActivity()).setToolbarTitle(query + " Artists");
            } else {
                ((MainActivity) getActivity()).setToolbarTitle(genre.getName().toUpperCase(Locale.US) + " Artists");
            }
        }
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

        // Halts scrolling before the span count changes, then requests a new layout on the same
        // manager.
        mRecyclerView.stopScroll();
        layoutManager.setSpanCount(getArtistColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        if (type != 0) {
            if (type == 1) {
                // The type is passed through as the first argument, with a null country for the
                // global list. Type 2 below adds the country name from CountryNames.
                LastFmApi.getTopArtists(1, 51, null, this);
            } else if (type == 2) {
                LastFmApi.getTopArtists(2, 51, CountryNames.getCountryName(getActivity()), this);
            } else if (type == 3) {
                // Favorites replace items before createAdapter runs, and no onSuccess call
                // follows.
                items = artistFavorites.getArtists();
            }
        } else {
            if (query != null) {
                LastFmApi.searchArtists(query, 51, this);
            } else {
                LastFmApi.getTagTopArtists(genre, 51, this);
            }
        }
    }
}

/*
 * Shows a grid of albums in one of three modes. Any nonzero type shows favorites read from
 * albumFavorites. Otherwise a query search runs, or, without a query, the genre's top albums; both
 * network modes request 51 through LastFmApi. The toolbar title follows the same branching, and
 * the column count comes from getAlbumColumns, both at creation and after configuration changes.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.AlbumsAdapter;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Genre;

import java.util.Locale;

public class TopAlbumsFragment extends TopBaseFragment<Album> {

    /**
     * Only whether type is nonzero matters here: every nonzero value selects favorites.
     */
    public static TopAlbumsFragment newInstanceByType(int type) {
        TopAlbumsFragment fragment = new TopAlbumsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The genre is stored as Serializable and cast back to Genre in TopBaseFragment.onCreate.
     */
    public static TopAlbumsFragment newInstanceByGenre(Genre genre) {
        TopAlbumsFragment fragment = new TopAlbumsFragment();
        Bundle args = new Bundle();
        args.putSerializable("genre", genre);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * SearchFragment passes its query already uppercased, so the title reads, for example, "ROCK
     * Albums".
     */
    public static TopAlbumsFragment newInstanceByQuery(String query) {
        TopAlbumsFragment fragment = new TopAlbumsFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mirrors the branching in loadData, so the title always matches the data source.
        if (type != 0) {
            ((MainActivity) getActivity()).setToolbarTitle("Favorite Albums");
        } else {
            if (query != null) {
                ((MainActivity) getActivity()).setToolbarTitle(query + " Albums");
            } else {
                ((MainActivity) getActivity()).setToolbarTitle(genre.getName().toUpperCase(Locale.US) + " Albums");
            }
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new AlbumsAdapter(getActivity(), items, navigator);
    }

    @Override
    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), getAlbumColumns(getActivity()));
    }

    /**
     * Stops any scroll, then changes the span count on the existing layout manager and requests a
     * layout instead of creating a new manager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mRecyclerView.stopScroll();
        layoutManager.setSpanCount(getAlbumColumns(getActivity()));
        layoutManager.requestLayout();
    }

    @Override
    public void loadData() {
        if (type != 0) {
            // Favorites are assigned synchronously and never pass through onSuccess, so loadState
            // stays UNKNOWN.
            items = albumFavorites.getAlbums();
        } else {
            if (query != null) {
                LastFmApi.searchAlbums(query, 51, this);
            } else {
                LastFmApi.getTagTopAlbums(genre, 51, this);
            }
        }
    }
}

/*
 * Builds a search results page with three sections (tracks, artists and albums) for one query read
 * from the args bundle under the key "query". onCreate reads the query. onCreateView binds the
 * views, gives each list an adapter backed by a field list, shows a shimmer placeholder, and then
 * starts three LastFmApi searches with this fragment as the callback. Each load callback hides its
 * section's shimmer and refills that section's field list in place. The "view all" buttons and the
 * toolbar search view open further fragments through navigator, always passing the query along.
 */
package com.free.music.unlimited.music.streaming.fragments.search;

import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.AlbumsAdapter;
import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.callbacks.AlbumListCallback;
import com.free.music.unlimited.music.streaming.callbacks.ArtistListCallback;
import com.free.music.unlimited.music.streaming.callbacks.TrackResultCallback;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopAlbumsFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopArtistsFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopTracksFragment;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own SearchView listener and as the callback for all three result types. Its own
 * query-listener methods are stubs; the toolbar search uses a separate anonymous listener.
 */
public class SearchFragment extends BaseFragment implements SearchView.OnQueryTextListener, AlbumListCallback<Album>,
        ArtistListCallback<Artist>, TrackResultCallback<Track> {
    /**
     * Stays null when there is no bundle or no "query" key, and the three searches in onCreateView
     * are then skipped.
     */
    private String query;
    @BindView(R.id.tracks_recycler_view)
    ShimmerRecyclerView mTracksRecyclerView;
    @BindView(R.id.artists_recycler_view)
    ShimmerRecyclerView mArtistsRecyclerView;
    @BindView(R.id.albums_recycler_view)
    ShimmerRecyclerView mAlbumsRecyclerView;

    @BindView(R.id.artists_view_all)
    MaterialButton mViewAllArtists;
    @BindView(R.id.tracks_view_all)
    MaterialButton mViewAllTracks;
    @BindView(R.id.albums_view_all)
    MaterialButton mViewAllAlbums;

    /**
     * These lists are passed to the adapters once and are only ever cleared and refilled by the
     * load callbacks, never reassigned.
     */
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();

    private TracksAdapter tracksAdapter;
    private ArtistsAdapter artistsAdapter;
    private AlbumsAdapter albumsAdapter;

    /**
     * The key "query" must match the one onCreate reads back from getArguments().
     */
    public static SearchFragment newInstance(String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        setHasOptionsMenu(true);
        // The bundle may be null, and query then keeps its null default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            query = bundle.getString("query");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        ((TabLayout) getActivity().findViewById(R.id.tab_layout)).setVisibility(View.GONE);
        ((ImageView) getActivity().findViewById(R.id.image)).setVisibility(View.GONE);

        // The third argument is 0 here, whereas TopTracksFragment passes 1 for its adapter.
        tracksAdapter = new TracksAdapter(getActivity(), tracks, 0);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // Each shimmer placeholder stays up until that section's load callback runs; the failure
        // and finish callbacks below leave it untouched.
        mTracksRecyclerView.showShimmerAdapter();

        // The column count is fixed at 3 here, while the Top fragments compute theirs and change
        // it on configuration changes.
        GridLayoutManager artistsLayoutManager = new GridLayoutManager(getActivity(), 3);
        mArtistsRecyclerView.setLayoutManager(artistsLayoutManager);

        artistsAdapter = new ArtistsAdapter(getActivity(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.showShimmerAdapter();

        GridLayoutManager albumsLayoutManager = new GridLayoutManager(getActivity(), 3);
        mAlbumsRecyclerView.setLayoutManager(albumsLayoutManager);

        albumsAdapter = new AlbumsAdapter(getActivity(), albums, navigator);
        mAlbumsRecyclerView.setAdapter(albumsAdapter);
        mAlbumsRecyclerView.showShimmerAdapter();

        // The limits fit the grids: 9 albums fill 3 rows of 3 columns, and 6 artists fill 2 rows.
        // Tracks are capped at 10.
        if (query != null) {
            LastFmApi.searchAlbums(query, 9, this);
            LastFmApi.searchArtists(query, 6, this);
            LastFmApi.searchTracks(query, 10, this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each "view all" button opens the full list with the query uppercased in Locale.US, so
        // "rock" becomes "ROCK". The Top fragment then searches with that text and shows a title
        // such as "ROCK Artists". Locale.US keeps the casing independent of the device locale.
        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When navigator is null, the click does nothing.
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstanceByQuery(query.toUpperCase(Locale.US)));
                }
            }
        });

        mViewAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopTracksFragment.newInstanceByQuery(query.toUpperCase(Locale.US)));
                }
            }
        });

        mViewAllAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopAlbumsFragment.newInstanceByQuery(query.toUpperCase(Locale.US)));
                }
            }
        });

        ((MainActivity) getActivity()).setToolbarTitle(query.toUpperCase(Locale.US));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item's action view is looked up right after this inflation, so the menu must
        // contain action_search.
        getActivity().getMenuInflater().inflate(R.menu.fragment_local_music_menu, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // A submitted query pushes a new SearchFragment, then clears focus and collapses the view.
        // Returning false leaves the SearchView's default submit handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (navigator != null) {
                    navigator.showFragment(SearchFragment.newInstance(query));
                }
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks each text change as handled, so no live search runs while
                // typing.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The search item is consumed here, so super never sees it.
        if (itemId == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method and the next satisfy the interface but are not registered on any view in this
     * class. Both return false.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Hides the shimmer whatever the result, then replaces the list contents. The adapter is
     * notified only for a non-empty result, so an empty one leaves it unnotified.
     */
    @Override
    public void showTracks(List<Track> trackList) {
        mTracksRecyclerView.hideShimmerAdapter();
        tracks.clear();
        tracks.addAll(trackList);
        if (!trackList.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showArtists(List<Artist> artistsList) {
        mArtistsRecyclerView.hideShimmerAdapter();
        artists.clear();
        artists.addAll(artistsList);
        if (!artistsList.isEmpty()) {
            artistsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAlbums(List<Album> albumsList) {
        mAlbumsRecyclerView.hideShimmerAdapter();
        albums.clear();
        albums.addAll(albumsList);
        if (!albumsList.isEmpty()) {
            albumsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These three callbacks are left empty, so load start, finish and failure change nothing on
     * screen.
     */
    public void onLoadFinished() {
    }

    @Override
    public void onError() {
    }

    public void onLoadStarted() {

    }
}

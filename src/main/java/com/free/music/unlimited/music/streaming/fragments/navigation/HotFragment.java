/*
 * Shows top tracks and top artists from Last.fm, requested with a country name from CountryNames,
 * plus a search box in the options menu. onCreateView binds the layout, builds the tracks list and
 * artist grid over empty field lists and starts both requests with this fragment as callback.
 * onSuccess and showArtists later refill those lists and drop the shimmer placeholders. Submitting
 * a search query opens a SearchFragment through the navigator. onViewCreated wires the two
 * view-all buttons, and onConfigurationChanged resizes the artist grid.
 */
package com.free.music.unlimited.music.streaming.fragments.navigation;

import android.content.res.Configuration;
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
import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Track;
import com.free.music.unlimited.music.streaming.common.CountryNames;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.callbacks.ArtistListCallback;
import com.free.music.unlimited.music.streaming.callbacks.ItemsCallback;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.search.SearchFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopArtistsFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopTracksFragment;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment implements SearchView.OnQueryTextListener,  ArtistListCallback<Artist>, ItemsCallback<Track> {

    @BindView(R.id.tracks_recycler_view)
    ShimmerRecyclerView mTracksRecyclerView;

    @BindView(R.id.artists_recycler_view)
    ShimmerRecyclerView mArtistsRecyclerView;

    @BindView(R.id.artists_view_all)
    MaterialButton mViewAllArtists;

    @BindView(R.id.tracks_view_all)
    MaterialButton mViewAllTracks;

    /**
     * Created once and never reassigned; the adapters are built over these objects.
     */
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();

    private TracksAdapter tracksAdapter;
    private ArtistsAdapter artistsAdapter;

    /**
     * Only the artists section has a grid manager here; the tracks list gets none from this class.
     */
    private GridLayoutManager artistsLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_local_music, container, false);
        // Without this call the framework does not invoke onCreateOptionsMenu for this fragment,
        // so the search item would not appear.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, rootView);

        // Modify toolbar
        ((TabLayout) getActivity().findViewById(R.id.tab_layout)).setVisibility(View.GONE);
        ((ImageView) getActivity().findViewById(R.id.image)).setVisibility(View.GONE);

        // Setup tracks
        tracksAdapter = new TracksAdapter(getActivity(), tracks, 0);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        mTracksRecyclerView.showShimmerAdapter();

        // Setup artists
        artistsLayoutManager = new GridLayoutManager(getActivity(), getArtistColumns(getActivity()));
        mArtistsRecyclerView.setLayoutManager(artistsLayoutManager);
        artistsAdapter = new ArtistsAdapter(getActivity(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.showShimmerAdapter();

        // getCountryName is called once for each request. Both requests start only after both
        // adapters exist, because the handlers touch them.
        LastFmApi.getTopTracks(2, 10, CountryNames.getCountryName(getActivity()), this);
        LastFmApi.getTopArtists(2,6, CountryNames.getCountryName(getActivity()), this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This listener is navigator-guarded like the other screens; it passes 2, the same value
        // this fragment's tracks button passes.
        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstanceByType(2));
                }
            }
        });

        mViewAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopTracksFragment.newInstanceByType(2));
                }
            }
        });

        MainActivity activity = (MainActivity) getActivity();
        // The title is set once the view exists; the cast throws ClassCastException if the host is
        // not MainActivity.
        activity.setToolbarTitle("Search");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Handle change of orientation
        mArtistsRecyclerView.stopScroll();
        // Halts scrolling, applies the current artist column count and relays out; the tracks list
        // is left as is.
        artistsLayoutManager.setSpanCount(getArtistColumns(getActivity()));
        artistsLayoutManager.requestLayout();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu inflater comes from getActivity() rather than the inflater parameter. The passed menu is
        // still the one filled.
        getActivity().getMenuInflater().inflate(R.menu.fragment_local_music_menu, menu);

        // Setup search
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // searchView is final so the anonymous listener can capture it for clearFocus and collapse
        // after a submit.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query goes unchanged to SearchFragment.newInstance. With no navigator
                // nothing opens, but the view is still cleared and collapsed.
                if (navigator != null) {
                    navigator.showFragment(SearchFragment.newInstance(query));
                }
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
                // Returning false tells SearchView the submit was not fully handled, so its
                // default submit action also runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks each text change as handled, so SearchView takes no default
                // action such as showing suggestions.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item click

        switch (item.getItemId()) {
            // The search item is consumed here by returning true; its behavior comes from the
            // action view set up in onCreateOptionsMenu. All other items go to the base class.
            case R.id.action_search:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The fragment's own listener methods return false for both events; the search view set up in
     * onCreateOptionsMenu uses the anonymous listener instead.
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
     * Same refill-in-place rule as HomeFragment. hideShimmerAdapter() is called even on an empty result.
     */
    @Override
    public void onSuccess(List<Track> items) {
        mTracksRecyclerView.hideShimmerAdapter();
        tracks.clear();
        tracks.addAll(items);
        if(!items.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showArtists(List<Artist> items) {
        mArtistsRecyclerView.hideShimmerAdapter();
        artists.clear();
        artists.addAll(items);
        if(!items.isEmpty()) {
            artistsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; both sections are completed in their result handlers.
     */
    public void onLoadComplete() {

    }

    /**
     * The body is empty, so after a failed request the section keeps its shimmer placeholder.
     */
    @Override
    public void onError() {

    }
}

/*
 * Builds the home screen from three Last.fm lists (tracks, artists and genre tags), each shown in
 * its own shimmer list with a view-all button. onCreateView binds the views, hides two activity
 * views, creates each adapter over an empty field list and starts the three LastFmApi requests
 * with the fragment as callback. Results arrive in onSuccess, showArtists and showGenres, which
 * refill those same list objects, hide the placeholder and notify the adapter. onViewCreated wires
 * the buttons, and onConfigurationChanged resizes the two grid sections.
 */
package com.free.music.unlimited.music.streaming.fragments.navigation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.adapters.GenresAdapter;
import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Genre;
import com.free.music.unlimited.music.streaming.model.Track;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.callbacks.ArtistListCallback;
import com.free.music.unlimited.music.streaming.callbacks.ItemsCallback;
import com.free.music.unlimited.music.streaming.callbacks.TagListCallback;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopArtistsFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopGenresFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopTracksFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ArtistListCallback<Artist>, ItemsCallback<Track>, TagListCallback<Genre> {

    @BindView(R.id.tracks_recycler_view)
    ShimmerRecyclerView mTracksRecyclerView;

    @BindView(R.id.artists_recycler_view)
    ShimmerRecyclerView mArtistsRecyclerView;

    @BindView(R.id.genres_recycler_view)
    ShimmerRecyclerView mGenresRecyclerView;

    @BindView(R.id.artists_view_all)
    MaterialButton mViewAllArtists;

    @BindView(R.id.genres_view_all)
    MaterialButton mViewAllGenres;

    @BindView(R.id.tracks_view_all)
    MaterialButton mViewAllTracks;

    /**
     * These reference activity views hidden in onCreateView; nothing in this fragment shows them
     * again.
     */
    TabLayout tabLayout;
    ImageView imageView;

    /**
     * Each list is created once and never reassigned. The adapters are built over these objects,
     * and the result handlers refill them in place with clear and addAll.
     */
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();
    private List<Genre> genres = new ArrayList<>();

    private TracksAdapter tracksAdapter;
    private ArtistsAdapter artistsAdapter;
    private GenresAdapter genresAdapter;

    /**
     * Only the artist and genre sections use a grid manager held here, so only they are resized in
     * onConfigurationChanged; the tracks list gets no layout manager from this class.
     */
    private GridLayoutManager genresLayoutManager;
    private GridLayoutManager artistsLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_global_music, container, false);
        ButterKnife.bind(this, rootView);

        // Modify toolbar
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        // These views belong to the activity, not to this layout, so they are found through
        // getActivity() and stay hidden after this fragment leaves unless another screen shows
        // them.
        tabLayout.setVisibility(View.GONE);
        imageView = (ImageView) getActivity().findViewById(R.id.image);
        imageView.setVisibility(View.GONE);

        // Setup tracks
        mTracksRecyclerView.setHasFixedSize(true);
        tracksAdapter = new TracksAdapter(getActivity(), tracks, 0);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // The shimmer placeholder stays until the matching result handler calls
        // hideShimmerAdapter.
        mTracksRecyclerView.showShimmerAdapter();

        // Setup artists
        mArtistsRecyclerView.setHasFixedSize(true);
        artistsLayoutManager = new GridLayoutManager(getActivity(), getArtistColumns(getActivity()));
        mArtistsRecyclerView.setLayoutManager(artistsLayoutManager);
        artistsAdapter = new ArtistsAdapter(getActivity(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.showShimmerAdapter();


        // Setup genres
        mGenresRecyclerView.setHasFixedSize(true);
        // The genres grid reuses the album column count from the base class rather than a
        // genre-specific one.
        genresLayoutManager = new GridLayoutManager(getActivity(), getAlbumColumns(getActivity()));
        mGenresRecyclerView.setLayoutManager(genresLayoutManager);
        // Unlike the other two adapters, this one is given no activity context.
        genresAdapter = new GenresAdapter(navigator, genres);
        mGenresRecyclerView.setAdapter(genresAdapter);
        mGenresRecyclerView.showShimmerAdapter();

        // Load data
        LastFmApi.getTopTracks(1, 10, null, this);
        LastFmApi.getTopArtists(1, 6, null, this);
        LastFmApi.getTopTags(9, this);

        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Handle change of orientation
        mArtistsRecyclerView.stopScroll();
        // This is the same reflow as at creation: halt scrolling, set the new column count, then
        // request layout. Only the two grids are updated.
        artistsLayoutManager.setSpanCount(getArtistColumns(getActivity()));
        artistsLayoutManager.requestLayout();

        mGenresRecyclerView.stopScroll();
        genresLayoutManager.setSpanCount(getAlbumColumns(getActivity()));
        genresLayoutManager.requestLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener checks navigator for null, so clicks made while no navigator is set are
        // ignored.
        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstanceByType(1));
                }
            }
        });

        mViewAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopTracksFragment.newInstanceByType(1));
                }
            }
        });

        mViewAllGenres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopGenresFragment.newInstance());
                }
            }
        });

        MainActivity activity = (MainActivity) getActivity();
        // The cast requires a MainActivity host and throws ClassCastException otherwise.
        activity.setToolbarTitle("Free Music");
    }

    /**
     * hideShimmerAdapter() is called even for an empty result, so the section stops its placeholder state.
     * notifyDataSetChanged is skipped when empty because the list was already empty before the
     * clear, and on first load there is nothing to redraw.
     */
    @Override
    public void showArtists(List<Artist> items) {
        mArtistsRecyclerView.hideShimmerAdapter();
        artists.clear();
        artists.addAll(items);
        if(!items.isEmpty()) {
            artistsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGenres(List<Genre> items) {
        mGenresRecyclerView.hideShimmerAdapter();
        genres.clear();
        genres.addAll(items);
        if(!items.isEmpty()) {
            genresAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(List<Track> items) {
        mTracksRecyclerView.hideShimmerAdapter();
        tracks.clear();
        tracks.addAll(items);
        if(!items.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; all per-section work happens in the result handlers.
     */
    public void onLoadComplete() {

    }

    /**
     * The body is empty, so after an error the affected section keeps its shimmer placeholder,
     * because only the result handlers hide it.
     */
    @Override
    public void onError() {

    }

    /**
     * Left empty, like onLoadComplete.
     */
    public void onLoadCancelled() {

    }
}

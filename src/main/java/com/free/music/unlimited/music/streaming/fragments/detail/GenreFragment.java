/*
 * Previews one genre as three lists: its top tracks, artists and albums. Each list has a view-all
 * button that opens the full list for the genre through the navigator. onCreateView binds the
 * views and hands each adapter its own list field. It then shows shimmer placeholders and fires
 * three requests, with this fragment as the callback for all of them. Each show method then hides
 * that list's shimmer and copies the results into the shared list. The requested counts fit the
 * grids: 6 artists fill two rows of three columns, and 9 albums fill three rows.
 */
package com.free.music.unlimited.music.streaming.fragments.detail;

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
import com.free.music.unlimited.music.streaming.model.Genre;
import com.free.music.unlimited.music.streaming.model.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GenreFragment extends BaseFragment implements AlbumListCallback<Album>, ArtistListCallback<Artist>, TrackResultCallback<Track> {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String GENRE = "genre";
    /**
     * The adapters hold these three lists, so results are copied into them in place rather than
     * replacing them.
     */
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();
    private TracksAdapter tracksAdapter;
    private ArtistsAdapter artistsAdapter;
    private AlbumsAdapter albumsAdapter;
    private Genre genre;

    /**
     * Bound in onCreateView and used by the show methods and the click handlers.
     */
    @BindView(R.id.artists_recycler_view)
    ShimmerRecyclerView mArtistsRecyclerView;
    @BindView(R.id.tracks_recycler_view)
    ShimmerRecyclerView mTracksRecyclerView;
    @BindView(R.id.albums_recycler_view)
    ShimmerRecyclerView mAlbumsRecyclerView;
    @BindView(R.id.artists_view_all)
    MaterialButton mViewAllArtists;
    @BindView(R.id.albums_view_all)
    MaterialButton mViewAllAlbums;
    @BindView(R.id.tracks_view_all)
    MaterialButton mViewAllTracks;


    public GenreFragment()
    {

    }

    public static GenreFragment newInstance(Genre genre)
    {
        GenreFragment genreFragment = new GenreFragment();
        Bundle args = new Bundle();
        args.putSerializable(GENRE, genre);
        genreFragment.setArguments(args);
        return genreFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The retained instance keeps genre and the three lists across configuration changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            genre = (Genre) getArguments().get(GENRE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_genres, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        // Both the tab strip and the header image are hidden, since this page uses neither.
        TabLayout tabStrip = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        tabStrip.setVisibility(View.GONE);
        ImageView imageView = (ImageView) getActivity().findViewById(R.id.image);
        imageView.setVisibility(View.GONE);

        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip re-measuring.
        mTracksRecyclerView.setHasFixedSize(true);
        tracksAdapter = new TracksAdapter(getActivity(), tracks, 0);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // The placeholder stays until showTracks hides it.
        mTracksRecyclerView.showShimmerAdapter();

        mArtistsRecyclerView.setHasFixedSize(true);
        // Uses three columns whatever the orientation, unlike getArtistColumns.
        GridLayoutManager artistsLayoutManager = new GridLayoutManager(getActivity(), 3);
        mArtistsRecyclerView.setLayoutManager(artistsLayoutManager);
        // navigator was set by BaseFragment.onAttach, which runs before onCreateView. It stays
        // null if the host is not a Navigator.
        artistsAdapter = new ArtistsAdapter(getActivity(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.showShimmerAdapter();

        GridLayoutManager albumsLayoutManager = new GridLayoutManager(getActivity(), 3);
        mAlbumsRecyclerView.setLayoutManager(albumsLayoutManager);
        albumsAdapter = new AlbumsAdapter(getActivity(), albums, navigator);
        mAlbumsRecyclerView.setAdapter(albumsAdapter);
        mAlbumsRecyclerView.showShimmerAdapter();

        // The requests start in onCreateView, so they run again each time the view is rebuilt,
        // even though the instance is retained. Six artists and nine albums each fill whole rows
        // of the three-column grids.
        LastFmApi.getTagTopTracks(genre, 10, this);
        LastFmApi.getTagTopArtists(genre, 6, this);
        LastFmApi.getTagTopAlbums(genre, 9, this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a Navigator host the button does nothing.
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstanceByGenre(genre));
                }
            }
        });

        mViewAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) {
                    navigator.showFragment(TopTracksFragment.newInstanceByGenre(genre));
                }
            }
        });

        mViewAllAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) {
                    navigator.showFragment(TopAlbumsFragment.newInstanceByGenre(genre));
                }
            }
        });
        MainActivity activity = (MainActivity) getActivity();
        // Locale.US makes the uppercase title independent of the device locale, for example where
        // "i" would become a dotted capital.
        activity.setToolbarTitle(genre.getName().toUpperCase(Locale.US));
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // The shimmer is hidden even for an empty result, which leaves an empty list.
        mTracksRecyclerView.hideShimmerAdapter();
        this.tracks.clear();
        this.tracks.addAll(tracks);
        // tracks here is the parameter, which shadows the field. An empty result skips the notify.
        if (!tracks.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError()
    {

    }

    @Override
    public void showArtists(List<Artist> artists) {
        // Same steps as showTracks, for the artist grid.
        mArtistsRecyclerView.hideShimmerAdapter();
        this.artists.clear();
        this.artists.addAll(artists);
        if (!artists.isEmpty()) {
            artistsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAlbums(List<Album> albums) {
        // Same steps as showTracks, for the album grid.
        mAlbumsRecyclerView.hideShimmerAdapter();
        this.albums.clear();
        this.albums.addAll(albums);
        if (!albums.isEmpty()) {
            albumsAdapter.notifyDataSetChanged();
        }
    }

    public void showLoading()
    {

    }

    public void hideLoading()
    {

    }
}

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

/**
 * Genre page with three previews, top tracks, artists and albums, each loaded on its own and
 * linking to a full list.
 */
public class GenreFragment extends BaseFragment implements AlbumListCallback<Album>, ArtistListCallback<Artist>, TrackResultCallback<Track> {

    private static final String GENRE = "genre";
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();
    private TracksAdapter tracksAdapter;
    private ArtistsAdapter artistsAdapter;
    private AlbumsAdapter albumsAdapter;
    private Genre genre;

    @BindView
    ShimmerRecyclerView mArtistsRecyclerView;
    @BindView
    ShimmerRecyclerView mTracksRecyclerView;
    @BindView
    ShimmerRecyclerView mAlbumsRecyclerView;
    @BindView
    MaterialButton mViewAllArtists;
    @BindView
    MaterialButton mViewAllAlbums;
    @BindView
    MaterialButton mViewAllTracks;


    public GenreFragment()
    {

    }

    public static GenreFragment newInstance(Genre genre)
    {
        GenreFragment albumFragment = new GenreFragment();
        Bundle args = new Bundle();
        args.putSerializable(GENRE, genre);
        albumFragment.g(args);
        return albumFragment;
    }

    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
        // The genre may be null if no arguments were given, and later code dereferences it without
        // a check.
        c(true);
        if (k() != null) {
            genre = (Genre) k().get(GENRE);
        }
    }

    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_genres, container, false);
        d(true);
        ButterKnife.a(this, view);
        TabLayout tabStrip = (TabLayout) o().findViewById(R.id.tab_layout);
        tabStrip.setVisibility(View.GONE);
        ImageView imageView = (ImageView) o().findViewById(R.id.image);
        imageView.setVisibility(View.GONE);

        // Each shimmer list shows its placeholder right after the adapter is attached, and the
        // matching show callback hides it.
        mTracksRecyclerView.setHasFixedSize(true);
        tracksAdapter = new TracksAdapter(o(), tracks, 0);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // The tracks list gets no layout manager here, so it relies on the one the layout
        // declares.
        mTracksRecyclerView.a();

        mArtistsRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(o(), 3);
        mArtistsRecyclerView.setLayoutManager(layoutManager);
        artistsAdapter = new ArtistsAdapter(o(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.a();

        // Albums use 3 columns here, while the base class helper would give 2 in portrait.
        GridLayoutManager layoutManager2 = new GridLayoutManager(o(), 3);
        mAlbumsRecyclerView.setLayoutManager(layoutManager2);
        albumsAdapter = new AlbumsAdapter(o(), albums, navigator);
        mAlbumsRecyclerView.setAdapter(albumsAdapter);
        mAlbumsRecyclerView.a();

        // The preview sizes are 10 tracks, 6 artists (two rows of 3) and 9 albums (three rows of
        // 3).
        LastFmApi.getTagTopTracks(genre, 10, this);
        LastFmApi.getTagTopArtists(genre, 6, this);
        LastFmApi.getTagTopAlbums(genre, 9, this);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState)
    {
        super.a(view, savedInstanceState);

        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstance(genre));
                }
            }
        });

        mViewAllTracks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) {
                    navigator.showFragment(TopTracksFragment.newInstance(genre));
                }
            }
        });

        mViewAllAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigator != null) {
                    navigator.showFragment(TopAlbumsFragment.newInstance(genre));
                }
            }
        });
        MainActivity activity = (MainActivity) o();
        // The title is upper-cased with Locale.US so the result does not change with the device
        // language.
        activity.setToolbarTitle(genre.getName().toUpperCase(Locale.US));
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // The placeholder is hidden even when the result is empty, so an empty section shows
        // nothing at all.
        mTracksRecyclerView.b();
        this.tracks.clear();
        this.tracks.addAll(tracks);
        if (!tracks.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored here; a failed section keeps its shimmer placeholder, since only a show
     * callback hides it.
     */
    @Override
    public void showError()
    {

    }

    @Override
    public void showArtists(List<Artist> artists) {
        mArtistsRecyclerView.b();
        this.artists.clear();
        this.artists.addAll(artists);
        if (!artists.isEmpty()) {
            artistsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAlbums(List<Album> albums) {
        mAlbumsRecyclerView.b();
        this.albums.clear();
        this.albums.addAll(albums);
        if (!albums.isEmpty()) {
            albumsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }
}

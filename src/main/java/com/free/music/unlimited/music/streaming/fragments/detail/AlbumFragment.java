package com.free.music.unlimited.music.streaming.fragments.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d.a.t;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.adapters.TracksAdapter;
import com.free.music.unlimited.music.streaming.callbacks.TrackResultCallback;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.database.AlbumFavoritesManager;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Track;
import com.free.music.unlimited.music.streaming.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one album's cover, its tracks and a toggle that adds or removes the album from favorites.
 */
public class AlbumFragment extends BaseFragment implements TrackResultCallback<Track> {

    private static final String ALBUM = "album";
    private List<Track> tracks = new ArrayList<>();
    private TracksAdapter tracksAdapter;
    private AlbumFavoritesManager favorites;
    private Menu menu;
    private Album album;
    @BindView
    View mErrorContainer;
    @BindView
    TextView mErrorTextView;
    @BindView
    RecyclerView mTracksRecyclerView;

    public AlbumFragment() {

    }

    public static AlbumFragment newInstance(Album album) {
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALBUM, album);
        // The album travels in the arguments bundle, so it is still there when the fragment is
        // recreated.
        albumFragment.g(args);
        return albumFragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c(true);
        // The track request starts here, once per creation, and its result arrives through
        // showTracks or showError.
        if (k() != null) {
            album = (Album) k().get(ALBUM);
            if (album != null) {
                // With no album argument no request is made, but the view setup below still reads
                // album and would fail.
                LastFmApi.getAlbumTracks(album, this);
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        d(true);
        ButterKnife.a(this, view);
        TabLayout tabStrip = (TabLayout) o().findViewById(R.id.tab_layout);
        tabStrip.setVisibility(View.GONE);
        ImageView imageView = (ImageView) o().findViewById(R.id.image);
        imageView.setVisibility(View.VISIBLE);
        // An empty image URL falls back to the primary colour instead of asking the image loader
        // to fetch nothing.
        if (album.getImageUrl().isEmpty()) {
            imageView.setImageResource(R.color.colorPrimary);
        } else {
            t.a(o()).a(album.getImageUrl()).a(imageView);
        }
        // Fixed at two columns here; the orientation helpers in the base class are not used.
        GridLayoutManager layoutManager = new GridLayoutManager(o(), 2);
        mTracksRecyclerView.setLayoutManager(layoutManager);
        // Adapter and list share the tracks list, so showTracks changes the list in place and does
        // not replace it.
        tracksAdapter = new TracksAdapter(o(), tracks, 1);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // Must be created before the options menu is built, because that method reads favorites.
        favorites = new AlbumFavoritesManager(o());
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        MainActivity activity = (MainActivity) o();
        activity.setToolbarTitle(album.getName());
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_artist_menu, menu);
        this.menu = menu;

        // The first menu item is taken to be the favorite button; its icon mirrors the stored
        // state.
        if (favorites.isFavorite(album)) {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
        } else {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
        }
        super.a(menu, menuInflater);
    }

    @Override
    public boolean a(MenuItem item) {

        if (item.getItemId() != R.id.fav_button) {
            return super.a(item);
        }

        // The stored state is checked again on each tap, so the icon stays in step even if it
        // changed elsewhere.
        if (favorites.isFavorite(album)) {
            favorites.removeFavorite(album);
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
            DrawableUtils.showMessage(o(), "Removed from favorites");
        } else {
            favorites.addFavorite(album);
            DrawableUtils.showMessage(o(), "Added to favorites");
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
        }

        return true;
    }

    @Override
    public void showError() {
        // The error view appears only when no tracks are shown yet, so a failed refresh keeps
        // existing results on screen.
        if (tracks.isEmpty()) {
            mErrorTextView.setText(R.string.network_error);
            mErrorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // Cleared and refilled in place because the adapter holds this same list.
        this.tracks.clear();
        this.tracks.addAll(tracks);
        if (!tracks.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }

        // An empty result is shown as "not found" instead of a network error.
        if (tracks.isEmpty()) {
            mErrorTextView.setText(R.string.tracks_not_found);
            mErrorContainer.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows one album's tracks in a two-column grid, puts the album artwork in the host activity's
 * header image, and offers a favorite toggle in the options menu. newInstance stores the album as
 * an argument, and onCreate reads it back and starts the track request with this fragment as its
 * callback. showTracks or onError later fills the shared tracks list or shows the error view. The
 * menu is requested from onCreateView, which also creates favorites, and the menu code reads
 * favorites for the icon state.
 */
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

import com.squareup.picasso.Picasso;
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

public class AlbumFragment extends BaseFragment implements TrackResultCallback<Track> {

    /**
     * Argument key that newInstance writes the album under and onCreate reads it from.
     */
    private static final String ALBUM = "album";
    /**
     * The adapter receives this one list instance in onCreateView, so results are copied into it
     * in place. Reassigning the field would leave the adapter showing the old list.
     */
    private List<Track> tracks = new ArrayList<>();
    private TracksAdapter tracksAdapter;
    private AlbumFavoritesManager favorites;
    /**
     * Kept from onCreateOptionsMenu so that onOptionsItemSelected can swap the icon of item 0
     * after a toggle.
     */
    private Menu menu;
    private Album album;
    /**
     * Bound in onCreateView and shown by onError or by an empty track result.
     */
    @BindView(R.id.error_view)
    View mErrorContainer;
    @BindView(R.id.error_message)
    TextView mErrorTextView;
    @BindView(R.id.recycler_view)
    RecyclerView mTracksRecyclerView;

    public AlbumFragment() {

    }

    /**
     * The album is stored as a Serializable argument, so it is available again whenever the
     * fragment is re-created from its arguments.
     */
    public static AlbumFragment newInstance(Album album) {
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALBUM, album);
        albumFragment.setArguments(args);
        return albumFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps album and tracks across configuration changes, so onCreate and
        // its track request do not run again on rotation.
        setRetainInstance(true);
        // The track request starts here, once per creation, and its result arrives through
        // showTracks or onError.
        if (getArguments() != null) {
            // If the key is absent this gives null, and the check below then skips the request.
            album = (Album) getArguments().get(ALBUM);
            if (album != null) {
                LastFmApi.getAlbumTracks(album, this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        // The tab strip and header image belong to the activity layout, not to this fragment's
        // view. Tabs are hidden because this page has none, and the header is shown for the
        // artwork.
        TabLayout tabStrip = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        tabStrip.setVisibility(View.GONE);
        ImageView imageView = (ImageView) getActivity().findViewById(R.id.image);
        imageView.setVisibility(View.VISIBLE);
        // An empty URL fills the header with colorPrimary instead of loading an image, so the
        // header never shows an image from a previous page.
        if (album.getImageUrl().isEmpty()) {
            imageView.setImageResource(R.color.colorPrimary);
        } else {
            Picasso.with(getActivity()).load(album.getImageUrl()).into(imageView);
        }
        // The column count is fixed at 2 here rather than taken from getTrackColumns, so it does
        // not change with orientation.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mTracksRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds the shared tracks list, so notifyDataSetChanged after showTracks
        // copies results in is enough to display them.
        tracksAdapter = new TracksAdapter(getActivity(), tracks, 1);
        mTracksRecyclerView.setAdapter(tracksAdapter);
        // onCreateOptionsMenu and onOptionsItemSelected both rely on this being set before they
        // run.
        favorites = new AlbumFavoritesManager(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be MainActivity, otherwise this cast throws ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.setToolbarTitle(album.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item 0 of this menu is treated as the favorite button throughout this class.
        menuInflater.inflate(R.menu.fragment_artist_menu, menu);
        this.menu = menu;

        // The icon reflects the stored state at the moment the menu is built.
        if (favorites.isFavorite(album)) {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
        } else {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item other than the favorite button goes to the default handling.
        if (item.getItemId() != R.id.fav_button) {
            return super.onOptionsItemSelected(item);
        }

        // The stored state is checked on every click rather than the icon, so the icon follows the
        // store. If the album is a favorite, it is removed and the icon set to off. Otherwise it
        // is added and the icon set to on.
        if (favorites.isFavorite(album)) {
            favorites.removeFavorite(album);
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
            DrawableUtils.showMessage(getActivity(), "Removed from favorites");
        } else {
            favorites.addFavorite(album);
            DrawableUtils.showMessage(getActivity(), "Added to favorites");
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
        }

        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onError() {
        // The error appears only when nothing is loaded yet, so a failure after tracks are shown
        // leaves them visible.
        if (tracks.isEmpty()) {
            mErrorTextView.setText(R.string.network_error);
            mErrorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTracks(List<Track> tracks) {
        // From here on, tracks without this. is the parameter, which shadows the field.
        this.tracks.clear();
        this.tracks.addAll(tracks);
        if (!tracks.isEmpty()) {
            tracksAdapter.notifyDataSetChanged();
        }

        // An empty result shows the tracks_not_found message in the error view instead of a grid.
        if (tracks.isEmpty()) {
            mErrorTextView.setText(R.string.tracks_not_found);
            mErrorContainer.setVisibility(View.VISIBLE);
        }
    }
}

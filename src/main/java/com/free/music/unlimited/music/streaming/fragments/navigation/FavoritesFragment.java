/*
 * Shows the user's saved favorite artists and albums as two grid sections, each with a view-all
 * button that opens a fuller list. onCreate creates the two favorites managers once, and because
 * the instance is retained they outlive view rebuilds. Each time a view is built, onCreateView
 * reads both lists straight from the managers with the argument 6 and fills the grids from them.
 * onViewCreated then wires the buttons and the toolbar title. onConfigurationChanged reuses the
 * layout managers stored in onCreateView to change the column counts.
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
import com.free.music.unlimited.music.streaming.adapters.AlbumsAdapter;
import com.free.music.unlimited.music.streaming.adapters.ArtistsAdapter;
import com.free.music.unlimited.music.streaming.database.AlbumFavoritesManager;
import com.free.music.unlimited.music.streaming.database.ArtistFavoritesManager;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopAlbumsFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopArtistsFragment;

import java.util.List;

public class FavoritesFragment extends BaseFragment {

    @BindView(R.id.artists_recycler_view)
    ShimmerRecyclerView mArtistsRecyclerView;

    @BindView(R.id.albums_recycler_view)
    ShimmerRecyclerView mAlbumsRecyclerView;

    @BindView(R.id.artists_view_all)
    MaterialButton mViewAllArtists;

    @BindView(R.id.albums_view_all)
    MaterialButton mViewAllAlbums;

    /**
     * Kept as fields rather than locals so onConfigurationChanged can reset their span counts
     * without rebuilding the adapters; both are null until onCreateView runs.
     */
    private GridLayoutManager artistsLayoutManager;
    private GridLayoutManager albumsLayoutManager;

    /**
     * Both managers are created in onCreate with the host activity as context, and onCreateView
     * reads from them on every view rebuild.
     */
    private ArtistFavoritesManager artistSource;
    private AlbumFavoritesManager albumSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not destroyed with its activity on a configuration change, so
        // onCreate and the two manager constructions below run once, while onCreateView runs again
        // for each new view.
        setRetainInstance(true);
        albumSource = new AlbumFavoritesManager(getActivity());
        artistSource = new ArtistFavoritesManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Binding must come before any use of the m-prefixed fields below;
        // FavoritesFragment_ViewBinding fills them.
        ButterKnife.bind(this, rootView);
        ((TabLayout) getActivity().findViewById(R.id.tab_layout)).setVisibility(View.GONE);
        ((ImageView) getActivity().findViewById(R.id.image)).setVisibility(View.GONE);

        // Get favorite artists and albums
        List<Artist> artists = artistSource.getArtists(6);
        // Both reads return complete lists before any view setup, so the adapters and the empty
        // checks below work on final data.
        List<Album> albums = albumSource.getAlbums(6);

        // Setup artists
        artistsLayoutManager = new GridLayoutManager(getActivity(), getArtistColumns(getActivity()));
        // The column count comes from getArtistColumns on the base class, and
        // onConfigurationChanged repeats the same call to keep the grid in step with the screen.
        mArtistsRecyclerView.setLayoutManager(artistsLayoutManager);
        // The adapter receives the same navigator that the view-all buttons use.
        ArtistsAdapter artistsAdapter = new ArtistsAdapter(getActivity(), artists, navigator);
        mArtistsRecyclerView.setAdapter(artistsAdapter);
        mArtistsRecyclerView.showShimmerAdapter();

        // Setup albums
        albumsLayoutManager = new GridLayoutManager(getActivity(), getAlbumColumns(getActivity()));
        mAlbumsRecyclerView.setLayoutManager(albumsLayoutManager);
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(getActivity(), albums, navigator);
        mAlbumsRecyclerView.setAdapter(albumsAdapter);
        mAlbumsRecyclerView.showShimmerAdapter();

        // Both lists are already read, so each section hides the placeholder shown above. An empty
        // section shows its empty-state container instead of rows.
        if (artists.isEmpty()) {
            // An empty artists list hides its view-all button and reveals the no_artists_container
            // view; a non-empty list leaves both untouched.
            mViewAllArtists.setVisibility(View.GONE);
            rootView.findViewById(R.id.no_artists_container).setVisibility(View.VISIBLE);
        }
        mArtistsRecyclerView.hideShimmerAdapter();

        if (albums.isEmpty()) {
            mViewAllAlbums.setVisibility(View.GONE);
            rootView.findViewById(R.id.no_albums_container).setVisibility(View.VISIBLE);
        }
        mAlbumsRecyclerView.hideShimmerAdapter();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each click checks navigator for null first, so a click made while no navigator is set
        // does nothing. The newInstanceByType argument here differs from the one the albums button
        // passes and from the values HomeFragment and HotFragment pass.
        mViewAllArtists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopArtistsFragment.newInstanceByType(3));
                }
            }
        });

        mViewAllAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showFragment(TopAlbumsFragment.newInstanceByType(1));
                }
            }
        });

        // The cast requires a MainActivity host and throws ClassCastException for any other
        // activity.
        MainActivity activity = (MainActivity) getActivity();
        activity.setToolbarTitle("Favorites");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Handle change of orientation
        mArtistsRecyclerView.stopScroll();
        // stopScroll halts any fling, then setSpanCount and requestLayout reflow the existing
        // items; for example, six artists take three rows at 2 columns and two rows at 3 columns.
        artistsLayoutManager.setSpanCount(getArtistColumns(getActivity()));
        artistsLayoutManager.requestLayout();
        mAlbumsRecyclerView.stopScroll();
        albumsLayoutManager.setSpanCount(getAlbumColumns(getActivity()));
        albumsLayoutManager.requestLayout();
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Base class for full-screen grid lists of music items. onCreate picks a single mode from the args
 * (genre, then type, then query; the first present wins) and creates both favorites managers.
 * onCreateView binds views, calls the subclass's loadData, builds the layout manager and adapter
 * through subclass hooks, shows the shimmer, and redraws the error view from loadState. Results
 * arrive through ItemsCallback: onSuccess replaces items and records SUCCESS_RESPONSE, while
 * onError records ERROR only when nothing is shown yet.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.callbacks.ItemsCallback;
import com.free.music.unlimited.music.streaming.database.AlbumFavoritesManager;
import com.free.music.unlimited.music.streaming.database.ArtistFavoritesManager;
import com.free.music.unlimited.music.streaming.fragments.ResponseState;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.model.Genre;
import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import java.util.ArrayList;
import java.util.List;

public abstract class TopBaseFragment<T extends MusicItem> extends BaseFragment implements ItemsCallback<T> {
    @BindView(R.id.recycler_view)
    ShimmerRecyclerView mRecyclerView;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.error_message)
    TextView mErrorMessage;

    /**
     * A type of 0 is the int default and means "no type given"; subclasses treat any nonzero value
     * as type mode.
     */
    public int type;
    public Genre genre;
    public String query;
    public ArtistFavoritesManager artistFavorites;
    public AlbumFavoritesManager albumFavorites;
    public GridLayoutManager layoutManager;
    /**
     * Backs the adapter and receives onSuccess results. Favorites modes reassign it inside
     * loadData.
     */
    public List<T> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * Lives on the fragment instance, so it outlasts a recreated view and lets onCreateView
     * restore the error state.
     */
    public ResponseState loadState = ResponseState.UNKNOWN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        // The branches are exclusive: a bundle holding both "type" and "query" uses only type, and
        // a genre overrides both.
        if (getArguments() != null) {
            if (getArguments().get("genre") != null) {
                genre = (Genre) getArguments().get("genre");
            } else if (getArguments().get("type") != null) {
                type = getArguments().getInt("type");
            } else if (getArguments().get("query") != null) {
                query = getArguments().getString("query");
            }
        }

        artistFavorites = new ArtistFavoritesManager(getContext());
        albumFavorites = new AlbumFavoritesManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        ButterKnife.bind(this, view);

        ((TabLayout) getActivity().findViewById(R.id.tab_layout)).setVisibility(View.GONE);
        ((ImageView) getActivity().findViewById(R.id.image)).setVisibility(View.GONE);

        // Must run before createAdapter. Favorites modes assign items directly here, and
        // createAdapter then hands that same items field to the adapter.
        List<T> shown = items;
        loadData();

        layoutManager = createLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);

        // The shimmer is shown while nothing is loaded; only onSuccess and onError hide it.
        // Favorites modes get neither: they assign items in loadData and show them at once.
        if (items == shown && items.isEmpty()) mRecyclerView.showShimmerAdapter();
        // Restore the error view if a response already arrived before the view was recreated
        switch (loadState) {
            case ERROR:
                mErrorMessage.setText(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                break;
            // A successful response with no items shows the same network_error message as a
            // failure.
            case SUCCESS_RESPONSE:
                if (items.isEmpty()) {
                    mErrorMessage.setText(R.string.network_error);
                    mErrorView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        return view;
    }

    public abstract void loadData();

    public abstract GridLayoutManager createLayoutManager();

    public abstract RecyclerView.Adapter createAdapter();

    /**
     * With items already on screen, an error is ignored: the list is kept and loadState is left
     * unchanged.
     */
    @Override
    public void onError() {
        if (items.isEmpty()) {
            mRecyclerView.hideShimmerAdapter();
            loadState = ResponseState.ERROR;
            mErrorMessage.setText(R.string.network_error);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the field, so this.items is the field. The adapter is notified before
     * the shimmer is hidden.
     */
    @Override
    public void onSuccess(List<T> items) {
        loadState = ResponseState.SUCCESS_RESPONSE;
        // The list is cleared and refilled in place rather than assigned, so the reference given
        // to the adapter stays current.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        mRecyclerView.hideShimmerAdapter();
        if (this.items.isEmpty()) {
            mErrorMessage.setText(R.string.network_error);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}

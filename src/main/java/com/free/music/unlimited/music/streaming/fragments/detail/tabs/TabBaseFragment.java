/*
 * Base for artist-detail tabs that load a list of items once and show it in a grid, with an error
 * view and a retry button. onCreate retains the instance, reads the artist and starts loadData
 * before any view exists. The response callbacks record a ResponseState and append to items.
 * onCreateView replays that state whenever the view is built or rebuilt. Subclasses supply the
 * layout manager, the adapter over items, and the request itself.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.callbacks.ItemsCallback;
import com.free.music.unlimited.music.streaming.fragments.ResponseState;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import java.util.ArrayList;
import java.util.List;

public abstract class TabBaseFragment<T extends MusicItem> extends BaseFragment
        implements ItemsCallback<T> {

    @BindView(R.id.recycler_view) ShimmerRecyclerView mRecyclerView;
    @BindView(R.id.error_view) View mErrorView;
    @BindView(R.id.error_message) TextView mErrorMessage;
    @BindView(R.id.retry) MaterialButton mRetry;

    public GridLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    /**
     * The adapter holds this same list by reference and the code only appends to it, so new
     * results appear after notifyDataSetChanged. Because the instance is retained, the list
     * outlives view recreation.
     */
    public List<T> items = new ArrayList<>();
    public Artist artist;
    
    /**
     * Remembers the last response so a view created later can show it. While it is UNKNOWN,
     * neither branch of the switch in onCreateView runs.
     */
    private ResponseState state = ResponseState.UNKNOWN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps items, state and the pending request across configuration
        // changes, so loadData runs once rather than on every rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            if (getArguments().get("artist") != null) this.artist = (Artist) getArguments().get("artist");
            // The request starts only when arguments exist; each subclass decides how to handle a
            // null artist.
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        ButterKnife.bind(this, view);

        // A new layout manager is built with each view, so its span count fits the configuration
        // at that moment.
        layoutManager = createLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);

        // Show the outcome of a response that arrived before this view existed
        switch (state) {
            case SUCCESS_RESPONSE:
                // An empty successful result shows the not-found message instead of a blank grid.
                if (items.isEmpty()) {
                    mErrorMessage.setText(getString(R.string.information_not_found));
                    mErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR:
                mErrorMessage.setText(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and re-runs the subclass request; its outcome comes back
                // through onSuccess or onError as before.
                mErrorView.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    public abstract GridLayoutManager createLayoutManager();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void loadData();

    @Override
    public void onSuccess(List<T> items) {
        state = ResponseState.SUCCESS_RESPONSE;

        // Appends to the list the adapter holds. For example, 10 albums arriving with the list
        // empty leave 10 items.
        this.items.addAll(items);
        // Before the view exists, onCreateView shows the result from state and items.
        if (getView() == null) return;
        adapter.notifyDataSetChanged();
        if (this.items.isEmpty()) {
            mErrorMessage.setText(getString(R.string.information_not_found));
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // An error is shown only if nothing has loaded yet. When items are already present, state
        // and display are left as they were.
        if (items.isEmpty()) {
            state = ResponseState.ERROR;
            if (getView() == null) return;
            mErrorMessage.setText(getString(R.string.network_error));
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}

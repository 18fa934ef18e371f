/*
 * Shows an artist's biography text in a tab, using the same load-once, replay-on-view pattern as
 * the list tabs. onCreate retains the instance, reads the artist and starts the bio request.
 * onBioLoaded or onError record the outcome in state and bio, and update the screen directly when
 * a view exists. onCreateView shows the stored outcome when the view is created later, and the
 * retry button reruns the request.
 */
package com.free.music.unlimited.music.streaming.fragments.detail.tabs;

import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.common.LastFmApi;
import com.free.music.unlimited.music.streaming.callbacks.BioCallback;
import com.free.music.unlimited.music.streaming.fragments.ResponseState;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.model.Artist;

public class TabBioFragment extends BaseFragment implements BioCallback<Object> {

    @BindView(R.id.bio) TextView mBio;
    @BindView(R.id.error_view) View mErrorView;
    @BindView(R.id.error_message) TextView mErrorMessage;
    @BindView(R.id.retry) MaterialButton mRetry;

    private Artist artist;
    /**
     * Stays UNKNOWN until the first callback; in that case onCreateView leaves the bio and error
     * views as the layout defines them.
     */
    private ResponseState state = ResponseState.UNKNOWN;
    /**
     * Kept so a view created after the response can still show it. It is set in onBioLoaded in the
     * same call that sets SUCCESS_RESPONSE.
     */
    private String bio;

    public static TabBioFragment newInstance(Artist artist) {
        TabBioFragment fragment = new TabBioFragment();
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = (Artist) bundle.get("artist");
            // The request starts here, before onCreateView, so its callbacks may arrive while no
            // view exists.
            loadBio();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bio, container, false);
        ButterKnife.bind(this, view);

        // Show the outcome of a response that arrived before this view existed
        switch (state) {
            case SUCCESS_RESPONSE:
                // bio holds the value passed to onBioLoaded, the call that moved state to
                // SUCCESS_RESPONSE.
                mBio.setText(bio);
                // An empty string counts as no information and shows the not-found message.
                if (bio.isEmpty()) {
                    mErrorMessage.setText(getString(R.string.information_not_found));
                    mErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR:
                mErrorMessage.setText(getString(R.string.network_error));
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
                // Hides the error view and repeats the request; the outcome returns through
                // onBioLoaded or onError.
                mErrorView.setVisibility(View.GONE);
                loadBio();
            }
        });
    }

    private void loadBio() {
        LastFmApi.getArtistBio(artist, this);
    }

    @Override
    public void onError() {
        // Any error overwrites the state, even after a bio was received, so a view built
        // afterwards shows the network error.
        state = ResponseState.ERROR;
        // Before the view exists, onCreateView shows the result from state and bio.
        if (getView() == null) return;
        mErrorMessage.setText(getString(R.string.network_error));
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBioLoaded(String bio) {
        state = ResponseState.SUCCESS_RESPONSE;
        this.bio = bio;
        if (getView() == null) return;
        mBio.setText(bio);
        // Empty text hides the bio view and shows the not-found message in its place.
        if (bio.isEmpty()) {
            mBio.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mErrorMessage.setText(getString(R.string.information_not_found));
        }
    }
}

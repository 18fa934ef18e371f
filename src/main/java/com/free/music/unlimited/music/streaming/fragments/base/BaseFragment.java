package com.free.music.unlimited.music.streaming.fragments.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shared base for the detail and list fragments: turns on retained options handling and captures
 * the host as a navigator.
 */
public class BaseFragment extends Fragment {

    public Navigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to every subclass that calls super, so subclasses setting it again changes
        // nothing.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement Navigator leave the field null, so every use must check for
        // null first.
        if (context instanceof Navigator) {
            navigator = (Navigator) context;
        }
    }

    public int getAlbumColumns(Context context) {
        // Landscape gives one more album column than portrait: 4 against 3.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 4
                : 3;
    }

    public int getTrackColumns(Context context) {
        // Tracks use fewer columns than albums, 3 landscape and 2 portrait, since track cells are
        // wider.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 3
                : 2;
    }

    public int getArtistColumns(Context context) {
        // Artists use the widest grid, 5 landscape and 3 portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? 5
                : 3;
    }

    // interface for navigator
    public interface Navigator {
        void showFragment(Fragment fragment);
    }
}

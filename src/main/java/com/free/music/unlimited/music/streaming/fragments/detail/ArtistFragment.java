/*
 * Shows one artist as four tabs: bio, tracks, albums and similar artists. The tabs use the
 * activity's tab strip, with the artist image in the header and a favorite toggle in the menu.
 * newInstance stores the artist as an argument, and onCreate reads it. onCreateView builds a pager
 * whose adapter gives that same artist to each tab fragment. Unlike AlbumFragment, this class
 * makes no data request itself. The favorite state lives in ArtistFavoritesManager and is mirrored
 * on menu item 0.
 */
package com.free.music.unlimited.music.streaming.fragments.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.database.ArtistFavoritesManager;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.AlbumsTabFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.ArtistsTabFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.TabBioFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.TracksTabFragment;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.utils.DrawableUtils;

public class ArtistFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ARTIST = "artist";
    /**
     * Kept so the click handler can change the icon of item 0.
     */
    private Menu menu;
    private ArtistFavoritesManager favorites;
    private Artist artist;

    public ArtistFragment() {
    }

    public static ArtistFragment newInstance(Artist artist) {
        ArtistFragment artistFragment = new ArtistFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARTIST, artist);
        artistFragment.setArguments(args);
        return artistFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps artist across configuration changes, so the argument is read only once per
        // instance.
        setRetainInstance(true);
        if (getArguments() != null) {
            artist = (Artist) getArguments().get(ARTIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        // The pager lives in this fragment's layout, while the tab strip and header image come
        // from the activity.
        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager makes the tab fragments children of this fragment, so their
        // lifecycle follows it.
        mViewPager.setAdapter(new ArtistPagerAdapter(getChildFragmentManager()));
        TabLayout tabStrip = (TabLayout) getActivity().findViewById(R.id.tab_layout);
        tabStrip.setVisibility(View.VISIBLE);
        // A limit of 4 keeps pages up to four positions away alive. With four tabs, the furthest
        // distance is 3, so every tab stays created once built.
        mViewPager.setOffscreenPageLimit(4);
        // The tab labels come from the adapter's getPageTitle.
        tabStrip.setupWithViewPager(mViewPager);
        ImageView imageView = (ImageView) getActivity().findViewById(R.id.image);
        imageView.setVisibility(View.VISIBLE);
        // An empty image URL shows a colorPrimary fill instead of a loaded image.
        if (artist.getImageUrl().isEmpty()) {
            imageView.setImageResource(R.color.colorPrimary);
        } else {
            Picasso.with(getActivity()).load(artist.getImageUrl()).into(imageView);
        }
        // The menu code needs this before it can pick an icon.
        favorites = new ArtistFavoritesManager(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires MainActivity as the host, otherwise the cast throws.
        MainActivity activity = (MainActivity) getActivity();
        activity.setToolbarTitle(artist.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Uses the same menu resource as AlbumFragment. Item 0 is the favorite button.
        menuInflater.inflate(R.menu.fragment_artist_menu, menu);
        this.menu = menu;
        if (favorites.isFavorite(artist)) {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
        } else {
            this.menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The stored state decides the toggle on each click, and the icon and message follow. For
        // example, an artist already stored is removed and the icon turns off.
        if (item.getItemId() == R.id.fav_button) {
            if (favorites.isFavorite(artist)) {
                favorites.removeFavorite(artist);
                menu.getItem(0).setIcon(R.drawable.ic_favorites_off);
                DrawableUtils.showMessage(getActivity(), "Removed from favorites");
            } else {
                favorites.addFavorite(artist);
                DrawableUtils.showMessage(getActivity(), "Added to favorites");
                menu.getItem(0).setIcon(R.drawable.ic_favorites_on);
            }
            return true;
        }

        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so it can read artist and call getString on the fragment.
     */
    private class ArtistPagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles are resolved when the adapter is built. Their order must match the cases in
         * getItem, and their count sets the number of pages.
         */
        private String[] titles = {
                ArtistFragment.this.getString(R.string.tab_bio),
                ArtistFragment.this.getString(R.string.tab_tracks),
                ArtistFragment.this.getString(R.string.tab_albums),
                ArtistFragment.this.getString(R.string.tab_similar_artists),
        };

        ArtistPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // Four titles give four pages, positions 0 to 3.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The pager calls this only when a page's fragment does not already exist in the child
         * manager. Positions 0 to 3 each map to one tab. The null return is reached only for a
         * position outside that range, which getCount does not produce.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return TabBioFragment.newInstance(artist);
                case 1:
                    return TracksTabFragment.newInstance(artist);
                case 2:
                    return AlbumsTabFragment.newInstance(artist);
                case 3:
                    return ArtistsTabFragment.newInstance(artist);
            }
            return null;
        }
    }

}

/*
 * Robolectric tests of the first screen: the title and three icon tabs, the Home charts and the
 * Hot country lists with their full lists. They also check the network error shown on a full list
 * when Last.fm is unreachable or answers with an error.
 */
package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Start, Home charts, Hot lists and errors of the full lists. */
public class HomeTest extends AppTest {

    @Test
    public void startShowsTitleAndThreeBottomTabsWithIcons() {
        start();
        assertEquals("Free Music", title());
        TabLayout tabs = activity.findViewById(R.id.bottom_tab_layout);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_icon);
            assertNotNull(icon.getDrawable());
        }
    }

    @Test
    public void homeShowsChartsAndViewAllOpensFullLists() throws Exception {
        start();
        RecyclerView tracks = waitForRows(R.id.tracks_recycler_view, 10);
        assertEquals("Lamplighter", text(tracks, 0, R.id.name));
        // Row 0 shows the track name and its artist in separate views.
        assertEquals("The Paper Lanterns", text(tracks, 0, R.id.artist));
        assertEquals("The Paper Lanterns", text(waitForRows(R.id.artists_recycler_view, 6), 0, R.id.name));
        assertEquals("rock", text(waitForRows(R.id.genres_recycler_view, 9), 0, R.id.name));

        // Full lists are longer than the previews: 50 tracks, 12 artists and 12 genres against 10,
        // 6 and 9.
        viewAll(R.id.tracks_view_all, "Top Tracks", 50);
        activity.onBackPressed();
        viewAll(R.id.artists_view_all, "Top Artists", 12);
        activity.onBackPressed();
        viewAll(R.id.genres_view_all, "Top Genres", 12);
    }

    @Test
    public void hotShowsTheCountrysListsAndViewAllOpensThem() throws Exception {
        start();
        selectTab(1);
        assertEquals("Search", title());
        assertEquals("Kilowatt Saints", text(waitForRows(R.id.artists_recycler_view, 6), 0, R.id.name));
        RecyclerView tracks = waitForRows(R.id.tracks_recycler_view, 10);
        assertEquals("Velvet Harbor", text(tracks, 1, R.id.artist));

        viewAll(R.id.tracks_view_all, "Hot Tracks", 50);
        activity.onBackPressed();
        viewAll(R.id.artists_view_all, "Hot Artists", 8);
    }

    @Test
    public void fullListShowsNetworkErrorWhenTheServiceIsDown() throws Exception {
        start();
        // An unreachable address, set after Home has loaded, so only the full list's request
        // fails; the finally block puts the working one back.
        System.setProperty("lastfm.url", "http://localhost:1/2.0/");
        try {
            tap(R.id.tracks_view_all);
            waitForMessage(R.string.network_error);
        } finally {
            System.setProperty("lastfm.url", lastFm.url());
        }
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void fullListShowsNetworkErrorWhenTheServiceAnswersAnError() throws Exception {
        start();
        selectTab(1);
        // Here Last.fm stays reachable but answers the Hot tracks request with an error, and the
        // page must show the same network message.
        tap(R.id.tracks_view_all);
        waitForMessage(R.string.network_error);
    }
}

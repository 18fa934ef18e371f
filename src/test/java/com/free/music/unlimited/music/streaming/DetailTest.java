/*
 * Robolectric tests of the genre, album and artist pages opened from Home and Hot rows. They check
 * titles, list sizes against the LastFmStandIn answers, the artist page's four child tabs and
 * retry after network errors. They also check answers or errors that reach artist tabs before
 * their views exist after a restore. Failures come from pointing lastfm.url at an unreachable
 * local port, which a finally block always resets.
 */
package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.TabBioFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.tabs.TracksTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Genre page, album page and artist page. */
public class DetailTest extends AppTest {

    @Test
    public void genrePageShowsItsListsAndViewAllOpensThem() throws Exception {
        start();
        // Row 0 of the genre list is "rock" (see HomeTest); its page title shows it in upper case.
        tapRow(waitForRows(R.id.genres_recycler_view, 9), 0);
        assertEquals("ROCK", title());
        assertEquals(10, waitForRows(R.id.tracks_recycler_view, 10).getAdapter().getItemCount());
        assertEquals("The Paper Lanterns", text(waitForRows(R.id.artists_recycler_view, 4), 0, R.id.name));
        waitForRows(R.id.albums_recycler_view, 8);

        // The full track list holds 28 rows against 10 on the page; Back returns to the genre page
        // before each next view all.
        viewAll(R.id.tracks_view_all, "ROCK Tracks", 28);
        activity.onBackPressed();
        viewAll(R.id.artists_view_all, "ROCK Artists", 4);
        activity.onBackPressed();
        viewAll(R.id.albums_view_all, "ROCK Albums", 8);
    }

    @Test
    public void albumPageShowsCoverAndTracks() throws Exception {
        start();
        tapRow(waitForRows(R.id.genres_recycler_view, 9), 0);
        tapRow(waitForRows(R.id.albums_recycler_view, 8), 0);
        assertEquals("Harbour Lights", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        RecyclerView tracks = waitForRows(R.id.recycler_view, 4);
        assertEquals("Lamplighter", text(tracks, 0, R.id.name));
    }

    @Test
    public void artistPageShowsHeaderAndFourFilledTabs() throws Exception {
        start();
        tapRow(waitForRows(R.id.artists_recycler_view, 6), 0);
        assertEquals("The Paper Lanterns", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Bio", "Tracks", "Albums", "Similar artists"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Switching to Tracks and back must keep the loaded text in the Bio tab.
        waitFor("bio", () -> bioShown().startsWith("The Paper Lanterns are"));
        selectTab(1);
        selectTab(0);
        assertTrue(bioShown().startsWith("The Paper Lanterns are"));
        // Every child tab except Bio has a recycler_view, and each must get at least one row.
        for (final Fragment tab : current().getChildFragmentManager().getFragments()) {
            if (!(tab instanceof TabBioFragment)) {
                waitFor("rows of " + tab, () -> tabList(tab).getAdapter().getItemCount() > 0);
            }
        }
    }

    @Test
    public void failedArtistTabShowsErrorAndRetryReloadsIt() throws Exception {
        start();
        RecyclerView artists = waitForRows(R.id.artists_recycler_view, 6);
        // Set after the Home lists have loaded, so only the requests made by the artist page fail.
        System.setProperty("lastfm.url", "http://localhost:1/2.0/");
        try {
            tapRow(artists, 0);
            waitFor("error", () -> activity.getString(R.string.network_error).equals(
                    ((TextView) tab(TracksTabFragment.class).getView().findViewById(R.id.error_message)).getText().toString()));
        } finally {
            System.setProperty("lastfm.url", lastFm.url());
        }
        final Fragment tracks = tab(TracksTabFragment.class);
        // lastfm.url points at the working address again here, so Retry succeeds.
        tracks.getView().findViewById(R.id.retry).performClick();
        waitFor("tracks", () -> tabList(tracks).getAdapter().getItemCount() > 0);
        assertTrue(tracks.getView().findViewById(R.id.error_view).getVisibility() != View.VISIBLE);
        final Fragment bio = tab(TabBioFragment.class);
        // The Bio tab's own Retry must fill its text as well.
        bio.getView().findViewById(R.id.retry).performClick();
        waitFor("bio", () -> ((TextView) bio.getView().findViewById(R.id.bio)).getText().length() > 0);
    }

    @Test
    public void albumPageShowsNetworkErrorWhenTheServiceIsDown() throws Exception {
        start();
        tapRow(waitForRows(R.id.genres_recycler_view, 9), 0);
        RecyclerView albums = waitForRows(R.id.albums_recycler_view, 8);
        System.setProperty("lastfm.url", "http://localhost:1/2.0/");
        try {
            tapRow(albums, 0);
            waitForMessage(R.string.network_error);
        } finally {
            System.setProperty("lastfm.url", lastFm.url());
        }
    }

    @Test
    public void artistPageInABackgroundTabShowsAnswersThatCameBeforeItsViewAfterRestore() throws Exception {
        final TracksTabFragment tracks = restoreWithArtistInHotTab(lastFm.url());
        // tracks.items fills while the fragment still has no view; selecting Hot then creates the
        // view, which must show those rows at once.
        waitFor("tracks", () -> !tracks.items.isEmpty());
        selectTab(1);
        assertTrue(tabList(tracks).getAdapter().getItemCount() > 0);
        // Kilowatt Saints is row 0 of the Hot artists, so this is the bio of the restored artist.
        waitFor("bio", () -> bioShown().startsWith("Kilowatt Saints"));
    }

    @Test
    public void artistPageInABackgroundTabShowsErrorsThatCameBeforeItsViewAfterRestore() throws Exception {
        restoreWithArtistInHotTab("http://localhost:1/2.0/");
        selectTab(1);
        // Each child tab must show the error that arrived while it had no view.
        for (Fragment tab : current().getChildFragmentManager().getFragments()) {
            assertEquals(activity.getString(R.string.network_error),
                    ((TextView) tab.getView().findViewById(R.id.error_message)).getText().toString());
        }
    }

    /**
     * Opens an artist from the Hot tab, then lets Android rebuild the activity from its saved
     * state, as after the process was killed, with Last.fm at lastFmUrl. The artist page stays
     * detached in its tab for a second while its tabs' requests are answered.
     */
    private TracksTabFragment restoreWithArtistInHotTab(String lastFmUrl) throws Exception {
        start();
        selectTab(1);
        // Tab 1 is Hot; the artist page pushed on its root gets the tag "tab1_1", tab 1 at depth
        // 1, which the lookup below uses.
        tapRow(waitForRows(R.id.artists_recycler_view, 6), 0);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        // Set before the new activity is built, so the restored fragments' requests go to
        // lastFmUrl.
        System.setProperty("lastfm.url", lastFmUrl);
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup(saved);
            activity = controller.get();
            TracksTabFragment tracks = null;
            for (Fragment tab : activity.getSupportFragmentManager().findFragmentByTag("tab1_1")
                    .getChildFragmentManager().getFragments()) {
                if (tab instanceof TracksTabFragment) {
                    tracks = (TracksTabFragment) tab;
                }
            }
            // A null view shows the page is detached, so the answers below arrive before any view
            // exists.
            assertNull(tracks.getView());
            // Fifty rounds of idle and a 20 ms sleep give the answers about one second to arrive.
            for (int i = 0; i < 50; i++) {
                idle();
                Thread.sleep(20);
            }
            return tracks;
        } finally {
            System.setProperty("lastfm.url", lastFm.url());
        }
    }

    private String bioShown() {
        return ((TextView) tab(TabBioFragment.class).getView().findViewById(R.id.bio)).getText().toString();
    }

    private Fragment tab(Class<?> type) {
        for (Fragment tab : current().getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab;
            }
        }
        // Thrown when no child fragment is an instance of type, which fails the test.
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView tabList(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
    }
}

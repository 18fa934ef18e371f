/*
 * Robolectric tests, built on the helpers inherited from AppTest, that drive the activity through
 * the toolbar search, the view-all pages, the up arrow, back presses and tab switches. Each test
 * checks the toolbar title, the fragment on top, whether the up arrow shows, and how many rows the
 * lists hold. Together they fix the navigation rules: each tab keeps its own stack, back pops the
 * current tab before returning to earlier tabs in the order they were visited, reselecting a tab
 * returns it to its root, and stacks survive activity recreation.
 */
package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.free.music.unlimited.music.streaming.fragments.navigation.HomeFragment;
import com.free.music.unlimited.music.streaming.fragments.search.SearchFragment;
import com.free.music.unlimited.music.streaming.fragments.top.TopArtistsFragment;

import org.junit.Test;

/** Search and navigation. */
public class SearchNavigationTest extends AppTest {

    @Test
    public void searchShowsMatchesAndViewAllOpensThem() throws Exception {
        start();
        selectTab(1);
        // The title shows the query in upper case, so "on" gives "ON".
        search("on");
        assertEquals("ON", title());
        // The lists fill in after the search runs, so the test waits for these row counts rather
        // than checking them at once.
        waitForRows(R.id.albums_recycler_view, 4);
        waitForRows(R.id.artists_recycler_view, 4);
        waitForRows(R.id.tracks_recycler_view, 10);

        // The full Tracks page holds 15 matches, while the search page shows only 10.
        viewAll(R.id.tracks_view_all, "ON Tracks", 15);
        activity.onBackPressed();
        viewAll(R.id.artists_view_all, "ON Artists", 4);
        activity.onBackPressed();
        RecyclerView albums = viewAll(R.id.albums_view_all, "ON Albums", 4);
        for (int i = 0; i < 4; i++) {
            // The album is found by name, so the test does not depend on the order of the rows.
            if (text(albums, i, R.id.name).equals("Unreleased Sessions")) {
                tapRow(albums, i);
            }
        }
        waitForMessage(R.string.tracks_not_found);
    }

    @Test
    public void searchFromAResultsPageAndWithoutMatches() throws Exception {
        start();
        selectTab(1);
        search("static");
        waitForRows(R.id.tracks_recycler_view, 1);
        // A search made from a results page opens a new results page on top of it, which is why
        // two back presses later return to the STATIC page.
        search("zzz");
        assertTrue(current() instanceof SearchFragment);
        assertEquals("ZZZ", title());
        waitForRows(R.id.albums_recycler_view, 0);
        waitForRows(R.id.artists_recycler_view, 0);
        waitForRows(R.id.tracks_recycler_view, 0);
        // With no matches, the Tracks page ends in the network-error message.
        tap(R.id.tracks_view_all);
        assertEquals("ZZZ Tracks", title());
        waitForMessage(R.string.network_error);
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals("STATIC", title());
    }

    @Test
    public void backAndUpPopTheTabThenStepBackThroughVisitedTabs() throws Exception {
        start();
        // The up arrow is hidden at a tab's root and shows once a page is pushed.
        assertFalse(upShown());
        tap(R.id.artists_view_all);
        assertTrue(upShown());
        // android.R.id.home is the menu id that the up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(current() instanceof HomeFragment);
        assertFalse(upShown());

        tap(R.id.artists_view_all);
        selectTab(1);
        selectTab(2);
        assertEquals("Favorites", title());
        // Back goes to the last tab visited (Search), then to Home, pops its Top Artists page, and
        // at the root of the first tab finishes the activity.
        activity.onBackPressed();
        assertEquals("Search", title());
        activity.onBackPressed();
        assertEquals("Top Artists", title());
        activity.onBackPressed();
        assertEquals("Free Music", title());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reselectingATabReturnsToItsRootAndStacksSurviveRecreation() throws Exception {
        start();
        tap(R.id.artists_view_all);
        selectTab(2);
        selectTab(0);
        assertTrue(current() instanceof TopArtistsFragment);

        // After recreation, the new activity instance must be taken from the controller, and the
        // Home stack must come back with its Top Artists page on top.
        controller.recreate();
        activity = controller.get();
        idle();
        assertTrue(current() instanceof TopArtistsFragment);
        assertEquals("Top Artists", title());
        assertTrue(upShown());
        waitForRows(R.id.recycler_view, 12);

        selectTab(1);
        tap(R.id.tracks_view_all);
        // Reselecting the Search tab while its Tracks page is open pops back to the search root.
        selectTab(1);
        assertEquals("Search", title());
        activity.onBackPressed();
        assertEquals("Top Artists", title());
        activity.onBackPressed();
        assertEquals("Free Music", title());
    }

    /**
     * Expands the toolbar search item and submits the query: the true argument of setQuery submits
     * it, as pressing enter would.
     */
    private void search(String query) {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        idle();
    }

    /**
     * Reads the up-arrow state from the DISPLAY_HOME_AS_UP bit of the action bar's display
     * options.
     */
    private boolean upShown() {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }
}

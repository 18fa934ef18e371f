/*
 * Base class for the Robolectric UI tests. A static block starts LastFmStandIn and YouTubeStandIn
 * and publishes their URLs as system properties, and start() builds MainActivity. The helpers read
 * the shown fragment, the toolbar title, lists and the error view. Because answers arrive from
 * other threads, tests call idle() after each action and waitFor() for results, and read rows only
 * after waitForRows has laid the list out.
 */
package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.music.unlimited.music.streaming.activities.main.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.LastFmStandIn;
import standin.YouTubeStandIn;

/**
 * Starts the Last.fm and YouTube stand-ins once, points the app at them, and drives MainActivity
 * as a user would: taps, Back, waiting for the answers to reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static LastFmStandIn lastFm;
    static YouTubeStandIn youTube;

    static {
        try {
            lastFm = LastFmStandIn.start();
            youTube = YouTubeStandIn.start();
        } catch (IOException e) {
            // A static initializer cannot throw IOException, so it is wrapped; the class then
            // fails to load and each test fails.
            throw new IllegalStateException(e);
        }
        // Tests that need a failing service overwrite lastfm.url and put lastFm.url() back in a
        // finally block, so later tests see this address again.
        System.setProperty("lastfm.url", lastFm.url());
        System.setProperty("youtube.url", youTube.url());
    }

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // setup() leaves tasks queued on the paused main looper; idle() runs them before the test
        // looks at the screen.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds, or fails after ten seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. Each round runs the queued main-thread tasks, checks the condition,
        // then sleeps 20 ms so background work can post its answer; a condition true on the third
        // check returns after about 40 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    protected RecyclerView list(int id) {
        return (RecyclerView) current().getView().findViewById(id);
    }

    /** Waits until the list shows count rows, then lays it out so that its rows exist. */
    protected RecyclerView waitForRows(final int id, final int count) throws Exception {
        waitFor(count + " rows", () -> list(id).getAdapter().getItemCount() == count);
        RecyclerView list = list(id);
        // A tall height limit lets rows far down the list be laid out, so
        // findViewHolderForAdapterPosition can find them; before layout it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    protected static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId))
                .getText().toString();
    }

    protected void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(position).select();
        idle();
    }

    protected String errorShown() {
        View error = current().getView().findViewById(R.id.error_view);
        // Returns null while the error view is hidden, which waitForMessage's equals treats as not
        // yet.
        return error.getVisibility() == View.VISIBLE
                ? ((TextView) current().getView().findViewById(R.id.error_message)).getText().toString() : null;
    }

    /** Waits until the page shows this message in its error view. */
    protected void waitForMessage(final int messageId) throws Exception {
        waitFor(activity.getString(messageId), () -> activity.getString(messageId).equals(errorShown()));
    }

    /** Taps a "view all" button and waits for the full list that it opens. */
    protected RecyclerView viewAll(int buttonId, String expectedTitle, int rows) throws Exception {
        tap(buttonId);
        // The title must already be set when tap() returns; only the rows are waited for.
        assertEquals(expectedTitle, title());
        return waitForRows(R.id.recycler_view, rows);
    }

    protected void tap(int id) {
        current().getView().findViewById(id).performClick();
        idle();
    }
}

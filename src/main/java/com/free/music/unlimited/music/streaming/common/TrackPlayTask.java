/*
 * Runs a one-result YouTube video search off the main thread. Then, on the main thread, it either
 * opens the found video's watch URL with a view intent or shows a toast through
 * DrawableUtils.showMessage. The result string carries the video id, and null stands for both no
 * result and a failed search.
 */
package com.free.music.unlimited.music.streaming.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.free.music.unlimited.music.streaming.app.Application;
import com.free.music.unlimited.music.streaming.model.Track;
import com.free.music.unlimited.music.streaming.utils.DrawableUtils;
import com.google.api.services.youtube.model.SearchResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Searches YouTube, through the client that Application builds, for the track's artist and name,
 * then opens the first video found; says so when there is none.
 */
public class TrackPlayTask extends AsyncTask<Void, Void, String> {
    /**
     * Used only in onPostExecute, on the main thread, for the toast and for starting the viewer.
     */
    private final Activity activity;
    private final Track track;

    public TrackPlayTask(Activity activity, Track track) {
        this.activity = activity;
        this.track = track;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The query is the artist then the name, e.g. The Paper Lanterns and Lamplighter give
            // "The Paper Lanterns Lamplighter"; setMaxResults(1) keeps only the first video.
            List<SearchResult> results = Application.getYouTube().search()
                    .list(Collections.singletonList("id,snippet"))
                    .setKey("YOUR_YOUTUBE_API_KEY")
                    .setQ(track.getArtistName() + " " + track.getName())
                    .setType(Collections.singletonList("video"))
                    .setMaxResults(1L)
                    .execute()
                    .getItems();
            return results == null || results.isEmpty() ? null : results.get(0).getId().getVideoId();
        } catch (IOException e) {
            // A failed search also returns null, so the user sees the same not-found message as
            // when nothing matches.
            Log.e("YouTube", "Search failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String videoId) {
        if (videoId == null) {
            DrawableUtils.showMessage(activity, "Video not found for " + track.getName());
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }
}

/*
 * Callback for track lists: showTracks receives the items, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

import java.util.List;

public interface TrackResultCallback<T> {
    void showTracks(List<T> tracks);

    void onError();
}

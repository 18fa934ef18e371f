/*
 * Callback for artist lists: showArtists receives the items, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

import java.util.List;

public interface ArtistListCallback<T> {
    void showArtists(List<T> artists);

    void onError();
}

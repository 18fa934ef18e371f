/*
 * Callback for album lists: showAlbums receives the items, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

import java.util.List;

public interface AlbumListCallback<T> {
    void showAlbums(List<T> albums);

    void onError();
}

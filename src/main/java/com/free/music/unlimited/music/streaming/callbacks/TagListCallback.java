/*
 * List callback: showGenres receives the items, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

import java.util.List;

public interface TagListCallback<T> {
    void showGenres(List<T> genres);

    void onError();
}

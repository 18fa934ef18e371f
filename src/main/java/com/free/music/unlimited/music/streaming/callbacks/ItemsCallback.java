/*
 * Generic list callback: onSuccess receives the items, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

import java.util.List;

public interface ItemsCallback<T> {
    void onSuccess(List<T> items);

    void onError();
}

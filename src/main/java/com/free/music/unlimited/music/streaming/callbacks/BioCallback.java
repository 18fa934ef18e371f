/*
 * Callback for a bio: onBioLoaded receives the text, onError signals failure.
 */
package com.free.music.unlimited.music.streaming.callbacks;

public interface BioCallback<T> {
    void onBioLoaded(String bio);

    void onError();
}

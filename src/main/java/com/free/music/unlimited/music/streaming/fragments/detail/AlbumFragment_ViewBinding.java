package com.free.music.unlimited.music.streaming.fragments.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.free.music.unlimited.music.streaming.R;

/**
 * Binds the album screen's list and error views by id; the ids must match the fragment_base
 * layout.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    target.mTracksRecyclerView = butterknife.a.a.a(source, R.id.recycler_view, "field 'mTracksRecyclerView'", RecyclerView.class);
    // No type is given, so the error container is bound as a plain View.
    target.mErrorContainer = butterknife.a.a.a(source, R.id.error_view, "field 'mErrorContainer'");
    target.mErrorTextView = butterknife.a.a.a(source, R.id.error_message, "field 'mErrorTextView'", TextView.class);
  }
}

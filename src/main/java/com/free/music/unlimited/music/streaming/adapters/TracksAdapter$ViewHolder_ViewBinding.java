/*
 * Wires a track row holder's image, name and artist views from its item view by id. All three are
 * required, so any layout the holder is built from must contain the image, name and artist ids.
 * unbind nulls the fields and the target, and a repeat call throws.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class TracksAdapter$ViewHolder_ViewBinding implements Unbinder {
   private TracksAdapter.ViewHolder target;

   public TracksAdapter$ViewHolder_ViewBinding(TracksAdapter.ViewHolder target, View source) {
      this.target = target;

      target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
      target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
      target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
   }

   @Override
   public void unbind() {
      TracksAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mImage = null;
      target.mName = null;
      target.mArtist = null;
   }
}

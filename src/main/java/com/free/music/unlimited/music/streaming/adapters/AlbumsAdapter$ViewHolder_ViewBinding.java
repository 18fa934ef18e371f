/*
 * Sets an album row holder's image and name fields from its item view and clears them on unbind.
 * Both lookups are required and typed, so binding fails when an id is absent. After the first
 * unbind the target is dropped, and a repeat call throws.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class AlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private AlbumsAdapter.ViewHolder target;

   public AlbumsAdapter$ViewHolder_ViewBinding(AlbumsAdapter.ViewHolder target, View source) {
      this.target = target;

      target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
      target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
   }

   @Override
   public void unbind() {
      AlbumsAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mImage = null;
      target.mName = null;
   }
}

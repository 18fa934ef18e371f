/*
 * Sets an artist row holder's fields from its item view: the image must be a CircleImageView and
 * the name a TextView, each found by id and required. unbind clears both fields and drops the
 * target, so calling it twice throws.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArtistsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private ArtistsAdapter.ViewHolder target;

   public ArtistsAdapter$ViewHolder_ViewBinding(ArtistsAdapter.ViewHolder target, View source) {
      this.target = target;

      target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
      target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
   }

   @Override
   public void unbind() {
      ArtistsAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mImage = null;
      target.mName = null;
   }
}

/*
 * Wires a genre row holder's image and name views from its item view by id, and each must exist
 * with the right type. unbind empties both fields and the target reference; a second unbind throws
 * because the target is already null.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class GenresAdapter$ViewHolder_ViewBinding implements Unbinder {
   private GenresAdapter.ViewHolder target;

   public GenresAdapter$ViewHolder_ViewBinding(GenresAdapter.ViewHolder target, View source) {
      this.target = target;

      target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
      target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
   }

   @Override
   public void unbind() {
      GenresAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mImage = null;
      target.mName = null;
   }
}

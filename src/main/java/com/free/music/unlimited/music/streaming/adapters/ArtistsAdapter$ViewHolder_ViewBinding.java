package com.free.music.unlimited.music.streaming.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the artist row's circular image and name views by id.
 */
public class ArtistsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private ArtistsAdapter.ViewHolder target;

   public ArtistsAdapter$ViewHolder_ViewBinding(ArtistsAdapter.ViewHolder target, View source) {
      this.target = target;

      // The image view in this layout must be a CircleImageView or binding fails.
      target.mImage = Utils.a(source, R.id.image, "field 'mImage'", CircleImageView.class);
      target.mName = Utils.a(source, R.id.name, "field 'mName'", TextView.class);
   }
}

/*
 * Lists artists, each row showing a round picture and a name, and on tap hands an artist detail
 * fragment to the navigator. Picasso loads the pictures into a CircleImageView. When an artist has
 * no image URL, the row falls back to a background colour.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.ArtistFragment;
import com.free.music.unlimited.music.streaming.model.Artist;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArtistsAdapter extends RecyclerView.Adapter<ArtistsAdapter.ViewHolder> {
   /**
    * Needed only for the fallback colour lookup.
    */
   private Context context;
   private List<Artist> artists;
   /**
    * Optional; when it is null, a tap is ignored.
    */
   private BaseFragment.Navigator listener;

   public ArtistsAdapter(Context context, List<Artist> artists, BaseFragment.Navigator listener) {
      this.context = context;
      this.artists = artists;
      this.listener = listener;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_artist_item, parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // getImageUrl must not return null, since isEmpty is called on its result.
      Artist artist = artists.get(position);

      // Only a non-empty URL starts an image load; otherwise the image drops any earlier
      // artist's picture and load and shows the background colour.
      if (!artist.getImageUrl().isEmpty()) {
         // While the picture loads, the background colour shows as the placeholder.
         Picasso.with(holder.mImage.getContext()).load(artist.getImageUrl())
            .placeholder(R.color.background)
            .into(holder.mImage);
      } else {
         Picasso.with(holder.mImage.getContext()).cancelRequest(holder.mImage);
         holder.mImage.setImageDrawable(null);
         holder.mImage.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
      }
      holder.mName.setText(artist.getName());
   }

   class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.image)
      CircleImageView mImage;
      @BindView(R.id.name)
      TextView mName;

      /**
       * Views are bound once per holder, and the whole row is the click target.
       */
      ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
         if (listener != null) {
            // The artist is taken from the holder's adapter position at the moment of the tap, not
            // from the position used at bind time.
            listener.showFragment(ArtistFragment.newInstance(artists.get(getAdapterPosition())));
         }
      }
   }

   @Override
   public int getItemCount() {
      return artists.size();
   }

}

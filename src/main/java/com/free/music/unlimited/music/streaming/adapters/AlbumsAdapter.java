/*
 * Shows albums as rows with a cover image and a name, and opens an album detail fragment when a
 * row is tapped. Picasso loads the covers into each row's ImageView. The list given to the
 * constructor serves the item count, binding and clicks, and the navigator passed in receives the
 * detail fragment.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.AlbumFragment;
import com.free.music.unlimited.music.streaming.model.Album;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder> {

   /**
    * Used only to look up the background colour for rows without an image.
    */
   private Context context;
   private List<Album> albums;
   /**
    * May be null, in which case rows still display but taps do nothing.
    */
   private BaseFragment.Navigator listener;

   public AlbumsAdapter(Context context, List<Album> albums, BaseFragment.Navigator listener) {
      this.context = context;
      this.albums = albums;
      this.listener = listener;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
      // the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_album_item, parent, false);
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // The album's image URL must be non-null, because the check below calls isEmpty on it.
      Album album = albums.get(position);

      holder.mName.setText(album.getName());
      // An album with no image URL gets a plain background colour instead of a load request, and
      // the row drops the picture and any load that it showed for an earlier album.
      if (album.getImageUrl().isEmpty()) {
         Picasso.with(holder.mImage.getContext()).cancelRequest(holder.mImage);
         holder.mImage.setImageDrawable(null);
         holder.mImage.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
      } else {
         // The background colour serves as the placeholder while the cover loads.
         Picasso.with(holder.mImage.getContext()).load(album.getImageUrl())
                                        .placeholder(R.color.background)
                                        .into(holder.mImage);
      }
   }

   @Override
   public int getItemCount() {
      return albums.size();
   }

   /**
    * Binds its views once at creation and handles its own clicks. As an inner class, it reads the
    * adapter's albums and listener.
    */
   class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.image)
      ImageView mImage;
      @BindView(R.id.name)
      TextView mName;

      ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
         if (listener != null) {
            // The album is looked up by the holder's adapter position at click time, so the tap
            // opens whatever album the row shows now.
            listener.showFragment(AlbumFragment.newInstance(albums.get(getAdapterPosition())));
         }
      }
   }
}

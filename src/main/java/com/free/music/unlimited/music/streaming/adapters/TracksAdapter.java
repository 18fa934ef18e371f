/*
 * Lists tracks with artwork, title and artist, and starts a TrackPlayTask for a track when its row
 * is tapped. One of two row layouts serves every row, chosen by the viewType given at
 * construction.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.app.Activity;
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
import com.free.music.unlimited.music.streaming.common.TrackPlayTask;
import com.free.music.unlimited.music.streaming.model.Track;

import java.util.List;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

   /**
    * Supplies the context for the fallback colour lookup and for each play task.
    */
   private Activity activity;
   private List<Track> tracks;
   /**
    * 0 selects the plain track row; any other value selects the artist track row.
    */
   private int viewType;

   public TracksAdapter(Activity activity, List<Track> tracks, int viewType) {
      this.activity = activity;
      this.tracks = tracks;
      this.viewType = viewType;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      // Reads the field rather than the parameter of the same name, so every row uses one layout
      // whatever the item view type.
      if (this.viewType == 0) {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_track_item, parent, false);
      } else {
         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_artist_track_item, parent, false);
      }
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // The track's image URL must be non-null, since isEmpty is called on it below.
      Track track = tracks.get(position);

      // A track with no image URL gets a background colour, and the row drops the picture and
      // any load that it showed for an earlier track.
      if (track.getImageUrl().isEmpty()) {
         Picasso.with(holder.mImage.getContext()).cancelRequest(holder.mImage);
         holder.mImage.setImageDrawable(null);
         holder.mImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.background));
      } else {
         // No placeholder is set here, unlike in the album and artist lists.
         Picasso.with(holder.mImage.getContext()).load(track.getImageUrl())
            .into(holder.mImage);
      }

      holder.mName.setText(track.getName());
      holder.mArtist.setText(track.getArtistName());
   }

   @Override
   public int getItemCount() {
      return tracks.size();
   }

   /**
    * Both row layouts must contain the image, name and artist ids, because this holder binds all
    * three.
    */
   class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.image)
      ImageView mImage;
      @BindView(R.id.name)
      TextView mName;
      @BindView(R.id.artist)
      TextView mArtist;

      ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
         // Each tap creates a new task for the track at the current adapter position and runs it.
         // This adapter uses no navigator.
         TrackPlayTask task = new TrackPlayTask(activity, tracks.get(getAdapterPosition()));
         task.execute();
      }
   }
}

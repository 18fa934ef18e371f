/*
 * Lists genres as coloured tiles with names, and opens a genre detail fragment through the
 * navigator when a tile is tapped. No images are loaded; each tile's colour comes from the genre
 * itself.
 */
package com.free.music.unlimited.music.streaming.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.detail.GenreFragment;
import com.free.music.unlimited.music.streaming.model.Genre;

import java.util.List;

public class GenresAdapter extends RecyclerView.Adapter<GenresAdapter.ViewHolder> {

   /**
    * When null, a tap does nothing. The constructor takes this before the list, unlike the other
    * adapters.
    */
   private BaseFragment.Navigator listener;
   private List<Genre> genres;

   public GenresAdapter(BaseFragment.Navigator listener, List<Genre> genres) {
      this.listener = listener;
      this.genres = genres;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_genre_item, parent, false);
      return new GenresAdapter.ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(GenresAdapter.ViewHolder holder, int position) {
      Genre genre = genres.get(position);

      holder.mName.setText(genre.getName());
      // getColor is passed straight to setBackgroundColor, so it must be a packed ARGB colour
      // value, not a resource id.
      holder.mImage.setBackgroundColor(genre.getColor());
   }

   @Override
   public int getItemCount() {
      return genres.size();
   }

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
            // Builds the detail fragment for the genre at the holder's adapter position at click
            // time.
            listener.showFragment(GenreFragment.newInstance(genres.get(getAdapterPosition())));
         }
      }
   }
}

/*
 * Robolectric tests of favourites and of track playback. They cover hearts on artist and album
 * pages, the Favorites tab's preview and full lists across an activity recreate, and image
 * clearing when a row is rebound. They also check the video intent or not-found toast that
 * TrackPlayTask produces. Favourites are added either through the toolbar heart or directly with
 * ArtistFavoritesManager and AlbumFavoritesManager.
 */
package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.free.music.unlimited.music.streaming.database.AlbumFavoritesManager;
import com.free.music.unlimited.music.streaming.database.ArtistFavoritesManager;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Artist;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Favourites and playing a track. */
public class FavoritesPlayTest extends AppTest {

    @Test
    public void heartAddsAndRemovesFavoritesThatTheFavoritesTabShows() throws Exception {
        start();
        selectTab(2);
        assertEquals("Favorites", title());
        // With nothing stored, both placeholders show and both lists are empty.
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.no_artists_container).getVisibility());
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.no_albums_container).getVisibility());
        assertEquals(0, list(R.id.artists_recycler_view).getAdapter().getItemCount());
        assertEquals(0, list(R.id.albums_recycler_view).getAdapter().getItemCount());

        selectTab(0);
        // Row 0 of the Home artists is The Paper Lanterns, which the Favorites tab shows after the
        // recreate.
        tapRow(waitForRows(R.id.artists_recycler_view, 6), 0);
        tapHeart("Added to favorites", R.drawable.ic_favorites_on);
        activity.onBackPressed();
        tapRow(waitForRows(R.id.genres_recycler_view, 9), 0);
        tapRow(waitForRows(R.id.albums_recycler_view, 8), 0);
        tapHeart("Added to favorites", R.drawable.ic_favorites_on);

        // recreate() rebuilds the activity, so the favourites shown afterwards must come from
        // storage outside it.
        controller.recreate();
        activity = controller.get();
        idle();
        selectTab(2);
        assertEquals("The Paper Lanterns", text(waitForRows(R.id.artists_recycler_view, 1), 0, R.id.name));
        assertEquals("Harbour Lights", text(waitForRows(R.id.albums_recycler_view, 1), 0, R.id.name));
        viewAll(R.id.albums_view_all, "Favorite Albums", 1);
        activity.onBackPressed();
        tapRow(viewAll(R.id.artists_view_all, "Favorite Artists", 1), 0);
        tapHeart("Removed from favorites", R.drawable.ic_favorites_off);
        activity.onBackPressed();
        // The full list page that Back returns to must drop the removed artist.
        assertEquals(0, list(R.id.recycler_view).getAdapter().getItemCount());
        activity.onBackPressed();
        // Back again reaches the Favorites tab, whose preview must show the empty state too.
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.no_artists_container).getVisibility());
        assertEquals(0, list(R.id.artists_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void favoritesTabShowsSixArtistsAndViewAllShowsAll() throws Exception {
        start();
        ArtistFavoritesManager favorites = new ArtistFavoritesManager(activity);
        // Seven favourites, one more than the tab shows, so View all has a row the preview lacks.
        for (int i = 0; i < 7; i++) {
            Artist artist = new Artist();
            artist.setName("Artist " + i);
            artist.setMbid("mbid-" + i);
            favorites.addFavorite(artist);
        }
        selectTab(2);
        waitForRows(R.id.artists_recycler_view, 6);
        // Position 6 holds Artist 6, the last one added, so the full list keeps the order of
        // adding.
        assertEquals("Artist 6", text(viewAll(R.id.artists_view_all, "Favorite Artists", 7), 6, R.id.name));
    }

    @Test
    public void aRowBoundAgainToAnItemWithoutPictureDropsTheOldPicture() throws Exception {
        start();
        // "2.0/" in the Last.fm URL is replaced by "img/cover.png", giving a picture the same
        // server answers.
        String picture = lastFm.url().replace("2.0/", "img/cover.png");
        ArtistFavoritesManager artists = new ArtistFavoritesManager(activity);
        AlbumFavoritesManager albums = new AlbumFavoritesManager(activity);
        for (int i = 0; i < 2; i++) {
            Artist artist = new Artist();
            artist.setName("Artist " + i);
            artist.setMbid("artist-" + i);
            // Item 0 has a picture and item 1 has the empty image, the MusicItem default.
            artist.setImage(i == 0 ? picture : "");
            artists.addFavorite(artist);
            Album album = new Album();
            album.setName("Album " + i);
            album.setMbid("album-" + i);
            album.setImage(i == 0 ? picture : "");
            albums.addFavorite(album);
        }
        selectTab(2);
        for (int id : new int[] {R.id.artists_recycler_view, R.id.albums_recycler_view}) {
            RecyclerView list = waitForRows(id, 2);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            final ImageView image = row.itemView.findViewById(R.id.image);
            waitFor("picture", () -> image.getDrawable() instanceof BitmapDrawable);
            // Binds the row that shows item 0's bitmap to item 1; its image view must then hold no
            // drawable.
            list.getAdapter().bindViewHolder(row, 1);
            assertNull(image.getDrawable());
        }
    }

    @Test
    public void tappingATrackOpensItsVideo() throws Exception {
        start();
        tapRow(waitForRows(R.id.tracks_recycler_view, 10), 0);
        // TrackPlayTask searches off the main thread, so the started intent appears only after its
        // onPostExecute.
        waitFor("video", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The v parameter of the watch URL must be the id that the YouTube search answered.
        assertEquals("6w1O28Hms5i", intent.getData().getQueryParameter("v"));
    }

    @Test
    public void aTrackWithoutVideoShowsAMessage() throws Exception {
        start();
        RecyclerView tracks = viewAll(R.id.tracks_view_all, "Top Tracks", 50);
        // Row 10 is the eleventh track, beyond the ten on Home, and the search finds no video for
        // it.
        assertEquals("Saltwater Hymn", text(tracks, 10, R.id.name));
        tapRow(tracks, 10);
        // Matches TrackPlayTask's text: the fixed prefix plus the track name.
        waitFor("message", () -> "Video not found for Saltwater Hymn".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tapHeart(String message, int icon) throws Exception {
        // The heart item may appear only after the page has loaded, so the test waits for it.
        waitFor("heart", () -> heart() != null);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.fav_button, 0);
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNotNull(heart().getIcon());
        // getCreatedFromResId tells which drawable resource the icon came from, on or off.
        assertEquals(icon, shadowOf(heart().getIcon()).getCreatedFromResId());
    }

    private MenuItem heart() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.fav_button);
    }
}

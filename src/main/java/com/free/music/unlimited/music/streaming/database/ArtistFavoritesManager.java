/*
 * Stores and reads favourite artists in the artists_favorites table of favorites.db, matching rows
 * by the mbid column. Each call gets the database from the helper, runs one query, insert or
 * delete, and closes the database in finally, so each call stands alone and nothing is held
 * between calls. Artists map to rows through three columns: mbid, name and image_path.
 */
package com.free.music.unlimited.music.streaming.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.utils.BoundedList;

import java.util.ArrayList;
import java.util.List;

public class ArtistFavoritesManager {
    /**
     * Each manager has its own helper, but both managers open the same favorites.db file.
     */
    private FavoritesDatabaseHelper dbHelper;

    public ArtistFavoritesManager(Context context) {
        dbHelper = new FavoritesDatabaseHelper(context);
    }

    public List<Artist> getArtists() {
        List<Artist> artists = new ArrayList<Artist>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads all columns with no filter or ordering, so the list order is whatever order SQLite
        // yields.
        Cursor cursor = db.query("artists_favorites", null, null, null, null, null, null);
        try {
            // If the table is empty, moveToFirst fails and an empty list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                // Indexes are resolved once, and each row is then read by position.
                int mbidIndex = cursor.getColumnIndex("mbid");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("image_path");
                // A do-while is used because the first row is already current after moveToFirst.
                do {
                    Artist artist = new Artist();
                    artist.setMbid(cursor.getString(mbidIndex));
                    artist.setName(cursor.getString(nameIndex));
                    artist.setImage(cursor.getString(imageIndex));
                    artists.add(artist);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return artists;
    }

    public List<Artist> getArtists(int maxSize) {
        // Same loop as getArtists(), but rows go into a BoundedList constructed with maxSize.
        BoundedList<Artist> artists = new BoundedList<Artist>(maxSize);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("artists_favorites", null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int mbidIndex = cursor.getColumnIndex("mbid");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("image_path");
                do {
                    Artist artist = new Artist();
                    artist.setMbid(cursor.getString(mbidIndex));
                    artist.setName(cursor.getString(nameIndex));
                    artist.setImage(cursor.getString(imageIndex));
                    artists.add(artist);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return artists;
    }

    public boolean isFavorite(Artist artist) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "mbid" + "=?";
        System.out.println("Swe "+"mbid" + "=?");
        // Looks for rows whose mbid equals the artist's mbid, passed as the single selection
        // argument.
        Cursor cursor = db.query("artists_favorites", null, selection, new String[] { String.valueOf(artist.getMbid()) }, null, null, null);
        boolean exists = false;
        try {
            // Existence only: true if the query returned at least one row.
            exists = cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return exists;
    }

    public boolean addFavorite(Artist artist) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mbid", artist.getMbid());
        values.put("name", artist.getName());
        values.put("image_path", artist.getImage());
        try {
            // No unique constraint exists, so re-adding the same artist inserts a duplicate row.
            // -1 from insert means the write failed.
            long id = db.insert("artists_favorites", null, values);
            return !(id == -1);
        } finally {
            db.close();
        }
    }

    public boolean removeFavorite(Artist artist) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selection =  "mbid" + "=?";
        String[] selectionArgs = { String.valueOf(artist.getMbid()) };
        try {
            // Removes all rows with this mbid, including duplicates. The result is true if at
            // least one row went.
            int deleted = db.delete("artists_favorites", selection, selectionArgs);
            return deleted > 0;
        } finally {
            db.close();
        }
    }
}

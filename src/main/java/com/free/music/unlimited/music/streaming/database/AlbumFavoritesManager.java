/*
 * Stores and reads favourite albums in the albums_favorites table of favorites.db, matching rows
 * by the mbid column. Each method gets the database from the helper, does one query, insert or
 * delete, and closes the database in a finally block, so no connection stays open between calls
 * and calls need no set order. Rows map to Album through three columns: mbid, name and image_path.
 */
package com.free.music.unlimited.music.streaming.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.utils.BoundedList;

import java.util.ArrayList;
import java.util.List;

public class AlbumFavoritesManager {
    /**
     * Each manager builds its own helper over the same favorites.db file.
     */
    private FavoritesDatabaseHelper dbHelper;

    public AlbumFavoritesManager(Context context) {
        dbHelper = new FavoritesDatabaseHelper(context);
    }

    public List<Album> getAlbums() {
        List<Album> albums = new ArrayList<Album>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads all columns with no filter and no ORDER BY, so albums come back in whatever order
        // SQLite returns the rows.
        Cursor cursor = db.query("albums_favorites", null, null, null, null, null, null);
        try {
            // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
            // returned.
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, instead of once per row.
                int mbidIndex = cursor.getColumnIndex("mbid");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("image_path");
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row.
                do {
                    Album album = new Album();
                    album.setMbid(cursor.getString(mbidIndex));
                    album.setName(cursor.getString(nameIndex));
                    album.setImage(cursor.getString(imageIndex));
                    albums.add(album);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return albums;
    }

    public List<Album> getAlbums(int maxSize) {
        // Same read as getAlbums(), but each row is added to a BoundedList created with maxSize
        // instead of to an ArrayList.
        BoundedList<Album> albums = new BoundedList<Album>(maxSize);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("albums_favorites", null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int mbidIndex = cursor.getColumnIndex("mbid");
                int nameIndex = cursor.getColumnIndex("name");
                int imageIndex = cursor.getColumnIndex("image_path");
                do {
                    Album album = new Album();
                    album.setMbid(cursor.getString(mbidIndex));
                    album.setName(cursor.getString(nameIndex));
                    album.setImage(cursor.getString(imageIndex));
                    albums.add(album);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return albums;
    }

    public boolean isFavorite(Album album) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The mbid goes in as the bound argument for the ? placeholder, and any matching row
        // counts.
        Cursor cursor = db.query("albums_favorites", null, "mbid=?", new String[] { String.valueOf(album.getMbid()) }, null, null, null);
        boolean exists = false;
        try {
            // True when at least one row matched; the cursor is then only closed, never read.
            exists = cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return exists;
    }

    public boolean addFavorite(Album album) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mbid", album.getMbid());
        values.put("name", album.getName());
        values.put("image_path", album.getImage());
        try {
            // The table has no unique key, so adding an album that is already a favourite stores a
            // second row. insert returns -1 only when the row could not be written.
            long id = db.insert("albums_favorites", null, values);
            return !(id == -1);
        } finally {
            db.close();
        }
    }

    public boolean removeFavorite(Album album) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String selection = "mbid=?";
        String[] selectionArgs = { String.valueOf(album.getMbid()) };
        try {
            // Deletes every row with that mbid, so duplicates from repeated adds all go at once.
            // The result is false when nothing matched.
            int deleted = db.delete("albums_favorites", selection, selectionArgs);
            return deleted > 0;
        } finally {
            db.close();
        }
    }
}

/*
 * Creates favorites.db at schema version 1, with one table for favourite artists and one for
 * favourite albums, for the two favourites managers to use.
 */
package com.free.music.unlimited.music.streaming.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoritesDatabaseHelper extends SQLiteOpenHelper {
    FavoritesDatabaseHelper(Context context) {
        this(context, "favorites.db", null, 1);
    }

    private FavoritesDatabaseHelper( Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables have the same three TEXT columns and no primary key or unique constraint, so
        // duplicate mbids are allowed.
        db.execSQL("CREATE TABLE artists_favorites (" + "mbid" + " TEXT, " + "name" +
                " TEXT, " + "image_path" + " TEXT);");
        db.execSQL("CREATE TABLE albums_favorites (" + "mbid" + " TEXT, " + "name" +
                " TEXT, " + "image_path" + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so stored favourites do
        // not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS artists_favorites");
        db.execSQL("DROP TABLE IF EXISTS albums_favorites");
        onCreate(db);
    }
}

/*
 * Builds a Genre holding only a name read from JSON and a random dark opaque colour, which
 * getColor() returns later.
 */
package com.free.music.unlimited.music.streaming.model;

import android.graphics.Color;

import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import java.io.Serializable;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Genre extends MusicItem implements Serializable {
    private int color;

    public int getColor() {
        return color;
    }

    /**
     * Parses genre json data to Genre object.
     */
    public static Genre fromJson(JSONObject jsonObject) {
        Genre genre = new Genre();
        try {
            genre.setName(jsonObject.getString("name"));
            // A new Random is made on each call, so the same genre gets a different colour every
            // time it is parsed.
            Random random = new Random();
            // Each channel is 0 to 99, so colours stay dark. For example, draws of 42, 7 and 99
            // give the opaque colour argb(255, 42, 7, 99).
            genre.color = Color.argb(255, random.nextInt(100), random.nextInt(100), random.nextInt(100));
            return genre;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

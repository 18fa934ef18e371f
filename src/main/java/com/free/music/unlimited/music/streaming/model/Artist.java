/*
 * Turns one JSON artist object into an Artist, taking its name, its mbid (or a random UUID) and
 * the image URL from the array's fourth entry; it returns null on any JSON error.
 */
package com.free.music.unlimited.music.streaming.model;

import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Artist extends MusicItem implements Serializable {

    /**
     * Parses artist json data to Artist object.
     */
    public static Artist fromJson(JSONObject jsonObject) {
        Artist artist = new Artist();
        try {
            artist.setName(jsonObject.getString("name"));
            if (jsonObject.has("mbid")) {
                artist.setMbid(jsonObject.getString("mbid"));
            }
            else {
                // Used only when mbid is absent; the UUID differs on each parse, so it will not
                // match an earlier favourite row.
                artist.setMbid(UUID.randomUUID().toString());
            }
            if (jsonObject.has("image")) {
                JSONArray imageArray = jsonObject.getJSONArray("image");
                // Index 3 is the fourth entry, one further than Album uses; fewer than four
                // entries throws, and the method returns null.
                JSONObject imageObject = imageArray.getJSONObject(3);
                artist.setImage(imageObject.getString("#text"));
            }
            return artist;
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return null;
    }
}

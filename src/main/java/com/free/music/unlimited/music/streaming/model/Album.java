/*
 * Turns one JSON album object into an Album, taking its name, its mbid (or a made-up one) and one
 * image URL from the image array; it returns null when a required field is missing.
 */
package com.free.music.unlimited.music.streaming.model;

import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album extends MusicItem implements Serializable {

    /**
     * Parses album json data to Album object.
     */
    public static Album fromJson(JSONObject jsonObject) {
        Album album = new Album();
        try {
            album.setName(jsonObject.getString("name"));
            if (jsonObject.has("mbid")) {
                // When the key is present, its value is used as is.
                album.setMbid(jsonObject.getString("mbid"));
            }
            else {
                // A random UUID is created on every parse, so the same album parsed twice gets two
                // different mbids, and favourites matched by mbid only find this exact id.
                album.setMbid(UUID.randomUUID().toString());
            }
            if (jsonObject.has("image")) {
                JSONArray imageArray = jsonObject.getJSONArray("image");
                // Takes the third entry; an array with fewer than three entries throws
                // JSONException, so the method returns null.
                JSONObject imageObject = imageArray.getJSONObject(2);
                album.setImage(imageObject.getString("#text"));
            }
            return album;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Turns one JSON track object into a Track with a name, an artist name and an optional image URL.
 * The artist may be either a nested object or a plain string. No mbid is set here.
 */
package com.free.music.unlimited.music.streaming.model;

import com.free.music.unlimited.music.streaming.model.base.MusicItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Track extends MusicItem {
    private String artistName;

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistName() {
        return artistName;
    }

    /**
     * Parses track json data to Track object.
     */
    public static Track fromJson(JSONObject jsonObject) {
        Track track = new Track();
        try {
            track.setName(jsonObject.getString("name"));
            // Tries the nested form first, as artist.name; getJSONObject throws when artist is a
            // plain string.
            try {
                // inner json object
                track.setArtistName(jsonObject.getJSONObject("artist").getString("name"));
            } catch (JSONException e) {
                // Falls back to the plain string form. If artist is missing entirely, this throws
                // too, and the outer catch returns null.
                track.setArtistName(jsonObject.getString("artist"));
            }

            if (jsonObject.has("image")) {
                JSONArray imageArray = jsonObject.getJSONArray("image");
                // Takes the fourth image entry; arrays shorter than four throw, and the method
                // returns null.
                JSONObject imageObject = imageArray.getJSONObject(3);
                track.setImage(imageObject.getString("#text"));
            }
            return track;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

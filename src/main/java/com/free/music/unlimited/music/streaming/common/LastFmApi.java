/*
 * Wraps Last.fm lookups (charts, per-country and per-tag rankings, artist and album details, and
 * searches) as static calls that return at once and report back later through a callback. Each
 * method builds a query string, appends it to the service's base address, and adds a Volley GET
 * JsonObjectRequest to the shared queue from Application.getRequestQueue(). When a response
 * arrives, the listener first checks for an "error" member and, if present, logs it and calls
 * onError. Otherwise it walks a fixed path of nested keys to a JSON array, usually turning each
 * element into a model object with fromJson and dropping nulls, then passes the list to a success
 * method on the callback. Transport failures go to onError through a separate error listener.
 * Eight lookups come in two overloads that build and parse the same request and differ only in the
 * callback type and the success method they call.
 */
package com.free.music.unlimited.music.streaming.common;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.free.music.unlimited.music.streaming.app.Application;
import com.free.music.unlimited.music.streaming.model.Album;
import com.free.music.unlimited.music.streaming.model.Artist;
import com.free.music.unlimited.music.streaming.model.Genre;
import com.free.music.unlimited.music.streaming.model.Track;
import com.free.music.unlimited.music.streaming.callbacks.AlbumListCallback;
import com.free.music.unlimited.music.streaming.callbacks.ArtistListCallback;
import com.free.music.unlimited.music.streaming.callbacks.BioCallback;
import com.free.music.unlimited.music.streaming.callbacks.ItemsCallback;
import com.free.music.unlimited.music.streaming.callbacks.TagListCallback;
import com.free.music.unlimited.music.streaming.callbacks.TrackResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request's helper to get data from the LastFm API
 */
public class LastFmApi {
    /**
     * Get the top tracks for a chart or country depending on the type
     *
     * @param type     if 1 the chart information will be fetched from the API, else the geo
     * @param limit    the max number of tracks to get
     * @param country  the country to get the top tracks if it's type is geo
     * @param callback the callback interface used by the method
     */
    public static void getTopTracks(int type, int limit, String country, ItemsCallback<Track> callback) {
        // This try exists for the checked UnsupportedEncodingException that URLEncoder.encode
        // declares. UTF-8 is a charset every Java platform must support, so the catch at the end
        // is not expected to run.
        try {
            // A type of exactly 1 selects chart.gettoptracks, and any other value (0, 2, -1)
            // selects geo.gettoptracks. The ternary evaluates only the chosen branch, so country
            // is encoded only in the geo case. A null country is harmless with type 1 but makes
            // URLEncoder.encode throw a NullPointerException for any other type. limit is written
            // in unchecked, so 25 becomes "&limit=25".
            String queryParam = type == 1 ? "method=chart.gettoptracks&api_key=YOUR_LASTFM_API_KEY" +
                    "&limit=" + String.valueOf(limit) + "&format=json" :
                    "method=geo.gettoptracks&api_key=YOUR_LASTFM_API_KEY&limit=" +
                            String.valueOf(limit) + "&format=json&country=" +
                            URLEncoder.encode(country, "UTF-8");
            // Everything after '?' must already be URL-encoded. Here only country needs encoding,
            // because the other values are fixed text or the digits of an int.
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            System.out.println("LOL" + url);
            // Runs later, after the queue has fetched the body and parsed it into a JSONObject. It
            // captures callback, so that object must still be usable when the response arrives.
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Last.fm can report failures inside an ordinary JSON body through an "error"
                    // member, so this check comes before any parsing. Without it, an error body
                    // would fall through, miss the "tracks" key, and reach onSuccess as an empty
                    // list.
                    if (response.has("error")) {
                        try {
                            // The finally ensures onError runs even if "error" is not numeric or
                            // "message" is missing and building the log line throws. The return
                            // that follows keeps the code below from also calling onSuccess, so
                            // the callback gets exactly one outcome.
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Created before the try so that whatever fails during parsing, a list
                    // (possibly partial or empty) still reaches onSuccess at the end.
                    List<Track> tracks = new ArrayList<>();
                    try {
                        // Both chart and geo responses are read from tracks.track. A missing key
                        // throws JSONException, which skips the loop and leaves the list empty.
                        JSONArray jsonArray = response.getJSONObject("tracks").getJSONArray("track");
                        // Elements are converted in order, and one that is not a JSON object
                        // throws and ends the loop. With 10 elements and a bad one at index 4, the
                        // callback gets only the tracks from indices 0 to 3.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Track track = Track.fromJson(jsonArray.getJSONObject(i));
                            // A null from Track.fromJson drops just that element and the loop
                            // continues, so the result can be shorter than limit.
                            if (track != null)
                                tracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Parsing failures are not reported as errors: the callback gets onSuccess
                    // with whatever was collected. Callers therefore cannot tell an empty ranking
                    // apart from a body that failed to parse.
                    callback.onSuccess(tracks);
                }
            };
            // Volley routes network failures, HTTP statuses outside 2xx, and bodies that are not
            // valid JSON here instead of to onResponse. The callback sees only onError, without
            // the VolleyError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // GET with a null request body. The two listeners are the only way the outcome comes
            // back, since this method is void and returns before the request runs.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            // Adding to the shared queue starts the request asynchronously. getTopTracks returns
            // right after this, and the callback fires later.
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            // Reached only if encoding failed. In that case no request was queued, so the callback
            // receives neither onSuccess nor onError.
            e.printStackTrace();
        }
    }

    /**
     * Get the top tags of the chart
     *
     * @param limit    the max number of tags to get
     * @param callback the callback interface used by the method
     */
    public static void getTopTags(int limit, final TagListCallback<Genre> callback) {
        // Only fixed text and the digits of limit go into this query, so no encoding is needed and
        // this method has no try around building it. limit is passed through without a range
        // check.
        String queryParam = "method=chart.getTopTags&api_key=YOUR_LASTFM_API_KEY" +
                "&limit=" + String.valueOf(limit) + "&format=json";
        String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Same in-body error check as the other lookups: log code and message, call
                // onError, and stop before parsing.
                if (response.has("error")) {
                    try {
                        Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                response.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        callback.onError();
                    }
                    return;
                }

                // Collected before parsing so that showGenres is always called with a list, even
                // when the keys below are missing.
                List<Genre> topTags = new ArrayList<>();
                try {
                    // Tags come back under tags.tag. If either key is absent, the exception leaves
                    // this list empty and showGenres receives it, rather than onError.
                    JSONArray jsonArray = response.getJSONObject("tags").getJSONArray("tag");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A null from Genre.fromJson skips that entry only; the remaining tags are
                        // still read.
                        Genre genre = Genre.fromJson(jsonArray.getJSONObject(i));
                        if (genre != null)
                            topTags.add(genre);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This overload reports success through TagListCallback.showGenres. The
                // ItemsCallback overload below builds and parses the same request but calls
                // onSuccess, so query or parsing changes must be made in both.
                callback.showGenres(topTags);
            }
        };
        // Covers failures before any JSON was delivered, such as no connection or a non-2xx
        // status.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };

        // Built only after both listeners exist, because the request takes them at construction.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        Application.getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Same chart.getTopTags request and tags.tag parsing as the overload above; only the success
     * call differs, delivering the list through ItemsCallback.onSuccess.
     */
    public static void getTopTags(int limit, final ItemsCallback<Genre> callback) {
        String queryParam = "method=chart.getTopTags&api_key=YOUR_LASTFM_API_KEY" +
                "&limit=" + String.valueOf(limit) + "&format=json";
        String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An in-body error ends in onError, so onSuccess is never called for that
                // response.
                if (response.has("error")) {
                    try {
                        Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                response.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        callback.onError();
                    }
                    return;
                }

                List<Genre> topTags = new ArrayList<>();
                try {
                    // A missing tags or tag key leaves topTags empty, and onSuccess still runs
                    // with it.
                    JSONArray jsonArray = response.getJSONObject("tags").getJSONArray("tag");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Genre genre = Genre.fromJson(jsonArray.getJSONObject(i));
                        if (genre != null)
                            topTags.add(genre);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Receives the genres in the order the service listed them, minus any that
                // Genre.fromJson rejected.
                callback.onSuccess(topTags);
            }
        };
        // Called instead of the listener above when the request itself fails.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        // Queued on the same shared queue as every other lookup in this class.
        Application.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Get the top artists for a chart or country depending on the type
     *
     * @param type     if 1 the chart information will be fetched from the API, else the geo
     * @param limit    the max number of artists to get
     * @param country  the country to get the top artists if it's type is geo
     * @param callback the callback interface used by the method
     */
    public static void getTopArtists(int type, int limit, String country, final ArtistListCallback<Artist> callback) {
        // This try covers the geo branch's URLEncoder.encode. If encoding fails, nothing is queued
        // and the callback is never called.
        try {
            String queryParam;
            // final so the anonymous listener can read it. Exactly one branch below assigns it,
            // choosing which wrapper object holds the artist array.
            final String rootKey;
            // Type 1 asks for chart.gettopartists, whose artists come under "artists". Any other
            // type asks for geo.gettopartists, whose artists come under "topartists". The method
            // name and key must stay paired: a mismatch throws inside the parse and the callback
            // gets an empty list.
            if (type == 1) {
                queryParam = "method=chart.gettopartists&api_key=YOUR_LASTFM_API_KEY" +
                        "&limit=" + String.valueOf(limit) + "&format=json";
                rootKey = "artists";
            } else {
                // country is encoded only here, so it may be null when type is 1 but must be
                // non-null otherwise.
                queryParam = "method=geo.gettopartists&api_key=YOUR_LASTFM_API_KEY" +
                        "&limit=" + String.valueOf(limit) + "&format=json&country=" +
                        URLEncoder.encode(country, "UTF-8");
                rootKey = "topartists";
            }
            // The query is appended after '?'. The base address is the same for every lookup in
            // this class.
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error logs the code and message, calls onError, and returns
                    // before rootKey is used.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Filled in the order the service ranks the artists.
                    List<Artist> topArtists = new ArrayList<>();
                    try {
                        // rootKey picks the wrapper object, while the inner array is named
                        // "artist" in both the chart and geo responses.
                        JSONArray jsonArray = response.getJSONObject(rootKey).getJSONArray("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Artists that Artist.fromJson returns as null are skipped without
                            // stopping the loop.
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                topArtists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes to ArtistListCallback.showArtists, possibly with an empty list
                    // if the wrapper key was missing.
                    callback.showArtists(topArtists);
                }
            };
            // Transport failures reach the callback only as onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // GET with no body; the result comes back only through the two listeners.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same chart-or-geo artist request as the overload above, with the same rootKey pairing;
     * success goes to ItemsCallback.onSuccess instead of showArtists.
     */
    public static void getTopArtists(int type, int limit, String country, final ItemsCallback<Artist> callback) {
        try {
            String queryParam;
            // Must stay final so the listener can capture it. It is "artists" for type 1 and
            // "topartists" for any other type.
            final String rootKey;
            if (type == 1) {
                queryParam = "method=chart.gettopartists&api_key=YOUR_LASTFM_API_KEY" +
                        "&limit=" + String.valueOf(limit) + "&format=json";
                rootKey = "artists";
            } else {
                // As above, only this branch touches country, so a null country fails only when
                // type is not 1.
                queryParam = "method=geo.gettopartists&api_key=YOUR_LASTFM_API_KEY" +
                        "&limit=" + String.valueOf(limit) + "&format=json&country=" +
                        URLEncoder.encode(country, "UTF-8");
                rootKey = "topartists";
            }
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // In-body errors end in onError and never reach the parse below.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Artist> topArtists = new ArrayList<>();
                    try {
                        // The wrapper key chosen above decides where the "artist" array is read
                        // from.
                        JSONArray jsonArray = response.getJSONObject(rootKey).getJSONArray("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                topArtists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Gets the parsed artists, or an empty list if the expected keys were missing.
                    callback.onSuccess(topArtists);
                }
            };
            // Called instead of onResponse when the request itself fails.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the top tracks for an artist
     *
     * @param artist   the artist's tracks to get
     * @param callback the callback interface used by the method
     */
    public static void getArtistTopTracks(Artist artist, final ItemsCallback<Track> callback) {
        // The try is needed because the artist name is URL-encoded below. If encoding fails, no
        // request is made and the callback gets nothing.
        try {
            // artist and its name must be non-null: the first is dereferenced and the second is
            // passed to URLEncoder.encode. Encoding keeps spaces and '&' from breaking the query,
            // so "Rock & Roll" becomes "Rock+%26+Roll". The limit is fixed at 50 whatever the
            // caller wants.
            String queryParam = "method=artist.getTopTracks&api_key=YOUR_LASTFM_API_KEY&artist=" +
                    URLEncoder.encode(artist.getName(), "UTF-8") + "&limit=50&format=json";
            System.out.println("ARTIST:  " + queryParam);
            // The encoded name is already inside queryParam, so the address needs no further
            // escaping.
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body, such as an unknown artist name, ends in onError here and
                    // never reaches onSuccess.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Track> topTracks = new ArrayList<>();
                    try {
                        // Artist top tracks sit under toptracks.track, unlike the chart and tag
                        // lookups that use tracks.track.
                        JSONArray jsonArray = response.getJSONObject("toptracks").getJSONArray("track");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A null from Track.fromJson drops that track, so fewer than 50 may
                            // come back.
                            Track track = Track. fromJson(jsonArray.getJSONObject(i));
                            if (track != null)
                                topTracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Gets an empty list if toptracks or track is missing, because that exception
                    // is caught above.
                    callback.onSuccess(topTracks);
                }
            };
            // Reports transport failures to the same callback that receives the track list.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // Queued like every other lookup; this method returns before the response arrives.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the biography of an artist
     *
     * @param artist   the artist's biography to get
     * @param callback the callback interface used by the method
     */
    public static void getArtistBio(Artist artist, final BioCallback<Object> callback) {
        // The try is needed only for encoding the artist name; if it fails, neither onBioLoaded
        // nor onError is called.
        try {
            // artist.getinfo returns a full artist record, but only the biography text is used.
            // The artist and its name must be non-null because both are dereferenced or encoded.
            String queryParam = "method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY" +
                    "&artist=" + URLEncoder.encode(artist.getName(), "UTF-8") +
                    "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body calls onError and returns, so onBioLoaded is never called for
                    // that response.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // bio starts as null and is passed to onBioLoaded unchanged if any of "artist",
                    // "bio" or "content" is missing. Callers of this method must therefore accept
                    // a null bio on success.
                    String bio = null;
                    try {
                        // Reads artist.bio.content. Any missing step throws JSONException, which
                        // the catch below absorbs.
                        bio = response.getJSONObject("artist").getJSONObject("bio").getString
                                ("content");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onBioLoaded(bio);
                }
            };
            // Network or status failures go to onError, so onBioLoaded runs only when a JSON body
            // without an "error" member arrived.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // The callback is declared with type argument Object, but onBioLoaded is given a
            // String or null.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get artists that are similar to the parameter one
     *
     * @param artist   the artist to compare with
     * @param callback the callback interface used by the method
     */
    public static void getSimilarArtists(Artist artist, final ItemsCallback<Artist> callback) {
        // This try covers the encoding of the artist name; if that fails, nothing is queued.
        try {
            // artist and its name must be non-null. The encoded name is sent with a fixed limit of
            // 50 similar artists.
            String queryParam = "method=artist.getSimilar&api_key=YOUR_LASTFM_API_KEY&artist=" +
                    URLEncoder.encode(artist.getName(), "UTF-8") + "&limit=50&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body leads to onError and a return, so no artist list is built.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Filled in the order the response lists the similar artists.
                    List<Artist> similarArtists = new ArrayList<>();
                    try {
                        // Similar artists come under similarartists.artist. If either key is
                        // absent, the list stays empty and is still passed to onSuccess.
                        JSONArray jsonArray = response.getJSONObject("similarartists").getJSONArray
                                ("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries that Artist.fromJson returns as null are skipped.
                            Artist similarArtist = Artist. fromJson(jsonArray.getJSONObject(i));
                            if (similarArtist != null)
                                similarArtists.add(similarArtist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success path for both full and empty results; only the checks above lead to
                    // onError.
                    callback.onSuccess(similarArtists);
                }
            };
            // Failures before a JSON body arrives end here.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the top albums of an artist
     *
     * @param artist   the artist to get the top albums from
     * @param callback the callback interface used by the method
     */
    public static void getArtistTopAlbums(Artist artist, final ItemsCallback<Album> callback) {
        // The try exists for the UTF-8 encoding below, which every Java platform supports.
        try {
            // String.valueOf turns a null name into the text "null". So unlike the other artist
            // lookups, a null name sends a query for that literal word instead of throwing, though
            // a null artist still throws. The limit is fixed at 51.
            String queryParam = "method=artist.getTopAlbums&api_key=YOUR_LASTFM_API_KEY&artist=" +
                    URLEncoder.encode(String.valueOf(artist.getName()), "UTF-8") +
                    "&limit=51&page=&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body calls onError and returns before any albums are parsed.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Allocated before parsing so onSuccess always gets a list.
                    List<Album> albums = new ArrayList<>();
                    try {
                        // Albums come under topalbums.album. Missing keys leave the list empty
                        // rather than producing onError.
                        JSONArray jsonArray = response.getJSONObject("topalbums").getJSONArray
                                ("album");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Album.fromJson returning null skips just that album.
                            Album album = Album. fromJson(jsonArray.getJSONObject(i));
                            if (album != null)
                                albums.add(album);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Receives the albums in response order, possibly an empty list.
                    callback.onSuccess(albums);
                }
            };
            // Network and status failures end here as onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get tracks that are in an album
     *
     * @param album    the album to get the tracks from
     * @param callback the callback interface used by the method
     */
    public static void getAlbumTracks(Album album, final TrackResultCallback<Track> callback) {
        // The album mbid is inserted as-is, with no URLEncoder call, so this method has no try.
        // album must be non-null, and a null mbid becomes the text "null" through string
        // concatenation.
        String queryParam = "method=album.getInfo&api_key=YOUR_LASTFM_API_KEY&mbid=" +
                album.getMbid() + "&format=json";
        // The album is looked up by mbid rather than by name and artist, so it must have an mbid
        // the service recognises for a useful result.
        String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
        System.out.println("ARR: " +url);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An error body, such as an unknown mbid, calls onError and returns.
                if (response.has("error")) {
                    try {
                        Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                response.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        callback.onError();
                    }
                    return;
                }

                // Collected across the per-track tries below, so tracks that fail do not discard
                // the ones already added.
                List<Track> albumTracks = new ArrayList<>();
                try {
                    // Kept in a variable because each track also reads the album's image array.
                    JSONObject responseAlbum = response.getJSONObject("album");
                    // Tracks sit under album.tracks.track. A missing key here is caught by the
                    // outer catch and leaves the list empty.
                    JSONArray jsonArray = responseAlbum.getJSONObject("tracks").getJSONArray
                            ("track");
                    // Unlike the other lookups, each element has its own try, so one malformed
                    // track is skipped and the loop goes on. With 12 tracks where the fifth lacks
                    // "name", the list gets the other 11.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // Built by hand instead of through Track.fromJson, setting only name,
                            // artist name and image URL.
                            Track track = new Track();
                            // Read first, so a track without "name" throws here and is skipped
                            // before anything else is set.
                            track.setName(jsonArray.getJSONObject(i).getString("name"));
                            // Tracks without an "artist" member are left out entirely, not added
                            // with a blank artist.
                            if (jsonArray.getJSONObject(i).has("artist")) {
                                track.setArtistName(jsonArray.getJSONObject(i).getJSONObject
                                        ("artist").getString("name"));
                                // Every track gets the same picture: the "#text" of the fourth
                                // entry (index 3) of the album's image array. If that array has
                                // fewer than four entries, this throws for every track and
                                // showTracks gets an empty list.
                                track.setImageUrl(responseAlbum.getJSONArray("image")
                                        .getJSONObject(3).getString("#text"));
                                // Added only after all three fields are set, so a partly filled
                                // track never reaches the list.
                                albumTracks.add(track);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called with whatever was collected, including an empty list when the album or
                // tracks key was missing; only the earlier error check leads to onError.
                callback.showTracks(albumTracks);
            }
        };
        // Transport failures reach the TrackResultCallback only as onError.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };

        // GET with no body; the method returns before the album is fetched.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        Application.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Get top albums of a genre
     *
     * @param genre    the genre to get the top albums from
     * @param limit    the max number of albums to get
     * @param callback the callback interface used by the method
     */
    public static void getTagTopAlbums(Genre genre, int limit, final AlbumListCallback<Album>
            callback) {
        // This try exists for encoding the genre name; if encoding fails, nothing is queued and
        // showAlbums is never called.
        try {
            // genre and its name must be non-null. The name is encoded, so tags with spaces such
            // as "hip hop" become "hip+hop". limit is passed through unchecked.
            String queryParam = "method=tag.getTopAlbums&api_key=YOUR_LASTFM_API_KEY" +
                    "&tag=" + URLEncoder.encode(genre.getName(), "UTF-8") +
                    "&limit=" + String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            // Writes the full request address to the Android debug log under the "LastFM" tag.
            Log.d("LastFM", url);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error logs the code and message, then calls onError.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Receives parsed albums in ranking order.
                    List<Album> albums = new ArrayList<>();
                    try {
                        // Tag albums come under albums.album. Missing keys leave the list empty,
                        // and showAlbums is still called.
                        JSONArray jsonArray = response.getJSONObject("albums").getJSONArray
                                ("album");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Album album = Album.fromJson(jsonArray.getJSONObject(i));

                            // Albums that Album.fromJson returns as null are skipped.
                            if (album != null)
                                albums.add(album);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This overload reports success through AlbumListCallback.showAlbums. The
                    // ItemsCallback overload further down sends the same request and calls
                    // onSuccess.
                    callback.showAlbums(albums);
                }
            };
            // Network or status failures go to onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get top tracks of a genre
     *
     * @param genre    the genre to get the top tracks from
     * @param limit    the max of tracks to get
     * @param callback the callback interface used by the method
     */
    public static void getTagTopTracks(Genre genre, int limit, final TrackResultCallback<Track>
            callback) {
        // This try covers encoding the genre name; if that fails, the callback receives nothing.
        try {
            // genre and its name must be non-null. The tag is encoded and limit is written in
            // unchecked.
            String queryParam = "method=tag.getTopTracks&api_key=YOUR_LASTFM_API_KEY" +
                    "&tag=" + URLEncoder.encode(genre.getName(), "UTF-8") +
                    "&limit=" + String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body ends in onError and a return.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Always passed to showTracks on success, even when empty.
                    List<Track> tracks = new ArrayList<>();
                    try {
                        // Tag top tracks share the tracks.track path with the chart top tracks.
                        JSONArray jsonArray = response.getJSONObject("tracks").getJSONArray
                                ("track");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Track.fromJson null results are dropped without stopping the loop.
                            Track track = Track. fromJson(jsonArray.getJSONObject(i));
                            if (track != null)
                                tracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes to TrackResultCallback.showTracks. The ItemsCallback overload
                    // below differs only in calling onSuccess.
                    callback.showTracks(tracks);
                }
            };
            // Failures before a JSON body arrives reach the callback only as onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search albums based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of albums to get
     * @param callback   the callback interface used by the method
     */
    public static void searchAlbums(String searchTerm, int limit, final AlbumListCallback<Album>
            callback) {
        // The try exists for encoding the search term; if encoding fails, showAlbums is never
        // called.
        try {
            // The term is encoded, so any text, including spaces and '&', becomes one album
            // parameter. searchTerm must be non-null; an empty term is still sent.
            String queryParam = "method=album.search&api_key=YOUR_LASTFM_API_KEY&album=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body, for example one the service returns for an unusable query,
                    // ends in onError.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Gets every match that Album.fromJson accepts, in response order.
                    List<Album> albums = new ArrayList<>();
                    try {
                        // Search responses nest one level deeper than rankings:
                        // results.albummatches.album. A missing step leaves the list empty and
                        // showAlbums still runs.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("albummatches").getJSONArray("album");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each match is converted on its own, and a null result skips only
                            // that match.
                            Album album = Album.fromJson(jsonArray.getJSONObject(i));
                            if (album != null)
                                albums.add(album);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A term with no matches and a body that failed to parse both reach this call
                    // as an empty list.
                    callback.showAlbums(albums);
                }
            };
            // Network and status failures end here.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search artists based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of artists to get
     * @param callback   the callback interface used by the method
     */
    public static void searchArtists(String searchTerm, int limit, final ArtistListCallback
            <Artist> callback) {
        // The try covers encoding the search term; if it fails, nothing is queued and no callback
        // runs.
        try {
            // searchTerm must be non-null and is URL-encoded as the artist parameter. limit is
            // written in unchecked.
            String queryParam = "method=artist.search&api_key=YOUR_LASTFM_API_KEY&artist=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body calls onError and returns before the search results are read.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Filled with artists in the order the search returns them.
                    List<Artist> artists = new ArrayList<>();
                    try {
                        // Artist matches come under results.artistmatches.artist. A missing key
                        // leaves the list empty.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("artistmatches").getJSONArray("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Matches that Artist.fromJson returns as null are dropped.
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                artists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes to ArtistListCallback.showArtists, possibly with an empty list.
                    callback.showArtists(artists);
                }
            };
            // Transport failures become onError with no detail.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search tracks based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of tracks to get
     * @param callback   the callback interface used by the method
     */
    public static void searchTracks(String searchTerm, int limit, final TrackResultCallback<Track>
            callback) {
        // The try is needed only for URLEncoder; if encoding fails, showTracks is never called.
        try {
            // searchTerm must be non-null. It is encoded as the track parameter, with limit
            // appended last.
            String queryParam = "method=track.search&api_key=YOUR_LASTFM_API_KEY&track=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            System.out.println("searchTracks: " + url);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error leads to onError, and the return stops the parse.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Gets matching tracks in the order the search returns them.
                    List<Track> tracks = new ArrayList<>();
                    try {
                        // Track matches come under results.trackmatches.track. A missing step
                        // leaves the list empty.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("trackmatches").getJSONArray("track");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A null from Track.fromJson skips that match only.
                            Track track = Track. fromJson(jsonArray.getJSONObject(i));
                            if (track != null)
                                tracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes to TrackResultCallback.showTracks. The ItemsCallback overload
                    // below calls onSuccess with the same list.
                    callback.showTracks(tracks);
                }
            };
            // Network failures and non-2xx statuses end here as onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get top albums of a genre
     *
     * @param genre    the genre to get the top albums from
     * @param limit    the max number of albums to get
     * @param callback the callback interface used by the method
     */
    public static void getTagTopAlbums(Genre genre, int limit, final ItemsCallback<Album>
            callback) {
        // Same tag album request as the AlbumListCallback overload above, wrapped in a try for the
        // genre name's encoding.
        try {
            // genre and its name must be non-null. The encoded tag and an unchecked limit form the
            // query.
            String queryParam = "method=tag.getTopAlbums&api_key=YOUR_LASTFM_API_KEY" +
                    "&tag=" + URLEncoder.encode(genre.getName(), "UTF-8") +
                    "&limit=" + String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            // Logs the request address at debug level under the "LastFM" tag.
            Log.d("LastFM", url);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body calls onError and returns before parsing.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Album> albums = new ArrayList<>();
                    try {
                        // Read from albums.album as in the other tag album overload. Missing keys
                        // give an empty list.
                        JSONArray jsonArray = response.getJSONObject("albums").getJSONArray
                                ("album");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Album album = Album.fromJson(jsonArray.getJSONObject(i));

                            // Albums that Album.fromJson rejects with null are skipped.
                            if (album != null)
                                albums.add(album);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The only difference from the other overload: success goes to
                    // ItemsCallback.onSuccess instead of showAlbums.
                    callback.onSuccess(albums);
                }
            };
            // Transport failures reach onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search albums based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of albums to get
     * @param callback   the callback interface used by the method
     */
    public static void searchAlbums(String searchTerm, int limit, final ItemsCallback<Album>
            callback) {
        // Same album search as the AlbumListCallback overload, with a try for encoding the term.
        try {
            // searchTerm must be non-null. It is encoded as the album parameter, with limit at the
            // end.
            String queryParam = "method=album.search&api_key=YOUR_LASTFM_API_KEY&album=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body ends in onError.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Album> albums = new ArrayList<>();
                    try {
                        // Reads results.albummatches.album. A missing step leaves albums empty,
                        // and onSuccess still runs.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("albummatches").getJSONArray("album");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each match is converted separately, and nulls are dropped.
                            Album album = Album.fromJson(jsonArray.getJSONObject(i));
                            if (album != null)
                                albums.add(album);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Delivers the matches through ItemsCallback.onSuccess, where the other
                    // overload calls showAlbums.
                    callback.onSuccess(albums);
                }
            };
            // Network and status failures go to onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get top tracks of a genre
     *
     * @param genre    the genre to get the top tracks from
     * @param limit    the max of tracks to get
     * @param callback the callback interface used by the method
     */
    public static void getTagTopTracks(Genre genre, int limit, final ItemsCallback<Track>
            callback) {
        // Same tag track request as the TrackResultCallback overload, with a try for encoding the
        // genre name.
        try {
            // genre and its name must be non-null. limit goes into the query as given.
            String queryParam = "method=tag.getTopTracks&api_key=YOUR_LASTFM_API_KEY" +
                    "&tag=" + URLEncoder.encode(genre.getName(), "UTF-8") +
                    "&limit=" + String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error logs and calls onError, then returns.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Track> tracks = new ArrayList<>();
                    try {
                        // Reads tracks.track, the same path as the chart and other tag track
                        // lookups.
                        JSONArray jsonArray = response.getJSONObject("tracks").getJSONArray
                                ("track");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Null conversions are skipped, so the list may be shorter than limit.
                            Track track = Track. fromJson(jsonArray.getJSONObject(i));
                            if (track != null)
                                tracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Delivered through ItemsCallback.onSuccess rather than showTracks.
                    callback.onSuccess(tracks);
                }
            };
            // Transport failures become onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search tracks based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of tracks to get
     * @param callback   the callback interface used by the method
     */
    public static void searchTracks(String searchTerm, int limit, final ItemsCallback<Track>
            callback) {
        // Same track search as the TrackResultCallback overload; the try covers encoding the term.
        try {
            // searchTerm must be non-null. It is encoded as the track parameter.
            String queryParam = "method=track.search&api_key=YOUR_LASTFM_API_KEY&track=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            System.out.println("searchTracks: " + url);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body leads to onError and the return below.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Track> tracks = new ArrayList<>();
                    try {
                        // Reads results.trackmatches.track. A missing key leaves the list empty
                        // for onSuccess.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("trackmatches").getJSONArray("track");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A null from Track.fromJson drops that match only.
                            Track track = Track. fromJson(jsonArray.getJSONObject(i));
                            if (track != null)
                                tracks.add(track);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Uses ItemsCallback.onSuccess, where the other overload calls showTracks.
                    callback.onSuccess(tracks);
                }
            };
            // Network and status failures go to onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Search artists based on the search term
     *
     * @param searchTerm the term to search
     * @param limit      the max number of artists to get
     * @param callback   the callback interface used by the method
     */
    public static void searchArtists(String searchTerm, int limit, final ItemsCallback<Artist>
            callback) {
        // Same artist search as the ArtistListCallback overload; the try exists for encoding the
        // term.
        try {
            // searchTerm must be non-null. It is encoded as the artist parameter, followed by the
            // limit.
            String queryParam = "method=artist.search&api_key=YOUR_LASTFM_API_KEY&artist=" +
                    URLEncoder.encode(searchTerm, "UTF-8") + "&format=json&&limit=" +
                    String.valueOf(limit);
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error calls onError and stops before parsing.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Artist> artists = new ArrayList<>();
                    try {
                        // Reads results.artistmatches.artist. A missing step yields an empty list.
                        JSONArray jsonArray = response.getJSONObject("results").getJSONObject
                                ("artistmatches").getJSONArray("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Artists that Artist.fromJson returns as null are skipped.
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                artists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success is delivered through ItemsCallback.onSuccess instead of showArtists.
                    callback.onSuccess(artists);
                }
            };
            // Transport failures reach onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get top artists of a genre
     *
     * @param genre    the genre to get the top artists from
     * @param limit    the max number of artists to get
     * @param callback the callback interface used by the method
     */
    public static void getTagTopArtists(Genre genre, int limit, final ArtistListCallback<Artist>
            callback) {
        // The try exists for encoding the genre name; if encoding fails, showArtists is never
        // called.
        try {
            // genre and its name must be non-null. The tag is encoded and limit is added
            // unchecked.
            String queryParam = "method=tag.getTopArtists&api_key=YOUR_LASTFM_API_KEY&tag=" +
                    URLEncoder.encode(genre.getName(), "UTF-8") + "&limit=" +
                    String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            System.out.println("getTopArtists: " + url);
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An error body, such as an unknown tag, calls onError and returns.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    // Gets the tag's artists in ranking order.
                    List<Artist> artists = new ArrayList<>();
                    try {
                        // Tag top artists come under topartists.artist, the same wrapper name as
                        // the per-country artist ranking.
                        JSONArray jsonArray = response.getJSONObject("topartists").getJSONArray
                                ("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Null conversions are dropped without ending the loop.
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                artists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success goes to ArtistListCallback.showArtists. The ItemsCallback overload
                    // below differs only in calling onSuccess.
                    callback.showArtists(artists);
                }
            };
            // Network and status failures go to onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same tag top-artists request and topartists.artist parsing as the overload above, delivering
     * the list through ItemsCallback.onSuccess.
     */
    public static void getTagTopArtists(Genre genre, int limit, final ItemsCallback<Artist>
            callback) {
        try {
            // genre and its name must be non-null, since the name is passed to URLEncoder.encode.
            String queryParam = "method=tag.getTopArtists&api_key=YOUR_LASTFM_API_KEY&tag=" +
                    URLEncoder.encode(genre.getName(), "UTF-8") + "&limit=" +
                    String.valueOf(limit) + "&format=json";
            String url = "https://ws.audioscrobbler.com/2.0/?" + queryParam;
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An in-body error ends in onError and the return skips parsing.
                    if (response.has("error")) {
                        try {
                            Log.e("LastFM", "Error - " + response.getInt("error") + ": " +
                                    response.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            callback.onError();
                        }
                        return;
                    }

                    List<Artist> artists = new ArrayList<>();
                    try {
                        // A missing topartists or artist key leaves the list empty rather than
                        // causing onError.
                        JSONArray jsonArray = response.getJSONObject("topartists").getJSONArray
                                ("artist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entries that Artist.fromJson returns as null are skipped.
                            Artist artist = Artist.fromJson(jsonArray.getJSONObject(i));
                            if (artist != null)
                                artists.add(artist);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Receives the parsed artists, possibly an empty list.
                    callback.onSuccess(artists);
                }
            };
            // Transport failures reach the callback only as onError.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            Application.getRequestQueue().add(jsonObjectRequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}

package com.free.music.unlimited.music.streaming.model.base;

import java.io.Serializable;

/**
 * Name, mbid and image shared by tracks, artists, albums and genres. The image is one value, read
 * and written both as image and as image URL; it is empty, not null, when there is none.
 */
public class MusicItem implements Serializable {
    private String name;
    private String mbid;
    private String image = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMbid() {
        return mbid;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImageUrl(String imageUrl) {
        this.image = imageUrl;
    }
}

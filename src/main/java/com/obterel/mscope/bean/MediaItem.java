/*
 * Read-only pairing of a MediaEntity with a time value and an index, all fixed by the constructor
 * since no setters exist.
 */
package com.obterel.mscope.bean;

import com.obterel.mscope.dao.MediaEntity;

public class MediaItem {

    private MediaEntity media;
    private long time;
    private int index;

    public MediaItem(MediaEntity media, long time, int index) {
        this.media = media;
        this.time = time;
        this.index = index;
    }

    public MediaEntity getMedia() {
        return media;
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }
}

/*
 * Room row for one media file, linking its path to an album by album_id. The entity declares no
 * foreign key, so the database itself doesn't check album_id against AlbumEntity. The constructor
 * leaves id at 0 so that insert generates it.
 */
package com.obterel.mscope.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A photo (type 1) or video (type 2) file in an album; timestamp in ms.
 */
@Entity
public class MediaEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Moving a media means changing this value and writing the row back with
     * DBManager.updateMedia, as MoveMediaDialog does.
     */
    @ColumnInfo(name = "album_id")
    private int albumId;

    /**
     * Absolute file path; FileUtil.saveMediaFile copies the file from here into the gallery.
     */
    private String path;

    private String name;

    private int type;

    private long timestamp;

    public MediaEntity(int albumId, String path, String name, int type, long timestamp) {
        this.albumId = albumId;
        this.path = path;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

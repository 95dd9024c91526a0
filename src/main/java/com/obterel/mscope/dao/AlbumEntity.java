/*
 * Room row for one album, read and written through DBManager; Room names the table after the
 * class. The constructor leaves albumId at 0 so that insert generates the key. Room builds rows
 * back through that same constructor, matching its parameters to fields by name, and sets albumId
 * afterwards through the setter.
 */
package com.obterel.mscope.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An album: type 1 for the three default albums (all, videos, pictures), 2 for a custom one.
 * count is kept by the triggers that DBManager creates.
 */
@Entity
public class AlbumEntity implements Serializable {

    /**
     * 0 until the row is inserted; Room then fills in the generated value.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "album_id")
    private int albumId;

    @ColumnInfo(name = "album_name")
    private String albumName;

    @ColumnInfo(name = "album_type")
    private int albumType;

    @ColumnInfo(name = "count")
    private int count;

    /**
     * The parameter names must stay equal to the field names, or Room can't use this constructor
     * to read rows back.
     */
    public AlbumEntity(String albumName, int albumType, int count) {
        this.albumName = albumName;
        this.albumType = albumType;
        this.count = count;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

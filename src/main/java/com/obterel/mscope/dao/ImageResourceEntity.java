/*
 * Room row holding only a file path with a generated id; it has no constructor of its own, so Room
 * creates it empty and fills both fields through the setters.
 */
package com.obterel.mscope.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An image file by its path.
 */
@Entity
public class ImageResourceEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

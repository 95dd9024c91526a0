/*
 * Declares the Room database over four entity tables at schema version 1, exposing DAOs for media,
 * albums and notes only.
 */
package com.obterel.mscope.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
        entities = {
                MediaEntity.class, AlbumEntity.class, NoteEntity.class,
                ImageResourceEntity.class
        }, version = 1
)
public abstract class AppDatabase extends RoomDatabase {

    public abstract MediaDao mediaDao();

    public abstract AlbumDao albumDao();

    public abstract NoteDao noteDao();
}

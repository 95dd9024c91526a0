/*
 * Room access contract for the AlbumEntity table: inserts and updates abort on a constraint
 * conflict, deletes match rows by their key, and three reads return every row, only rows with
 * album_type 1, or only rows with album_type 2.
 */
package com.obterel.mscope.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AlbumDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(AlbumEntity... albums);
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AlbumEntity album);
    @Delete
    void delete(List<AlbumEntity> albums);
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(AlbumEntity album);
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(List<AlbumEntity> albums);

    @Query("SELECT * FROM AlbumEntity WHERE album_type = 1")
    List<AlbumEntity> getDefaultAlbum();

    @Query("SELECT * FROM AlbumEntity")
    List<AlbumEntity> getAllAlbum();

    @Query("SELECT * FROM AlbumEntity WHERE album_type = 2")
    List<AlbumEntity> getCustomAlbum();
}

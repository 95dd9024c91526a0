/*
 * Room access contract for MediaEntity: reads all rows or filters by type or album_id, and writes
 * single rows or lists. Inserts, deletes and the bulk delete by album fire the album-count
 * triggers that DBManager installs, so each changes AlbumEntity counts as a side effect.
 */
package com.obterel.mscope.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MediaDao {

    @Query("SELECT * FROM MediaEntity")
    List<MediaEntity> getAllMediaFile();

    @Query("SELECT * FROM MediaEntity Where type = :type")
    List<MediaEntity> getMediaByType(int type);

    @Query("SELECT * FROM MediaEntity Where album_id = :albumID")
    List<MediaEntity> getMediaByAlbumId(int albumID);

    @Insert
    void insert(MediaEntity entity);

    @Insert
    void insert(List<MediaEntity> entity);

    @Delete
    void delete(List<MediaEntity> mediaEntities);

    @Delete
    void delete(MediaEntity mediaEntity);

    /**
     * The bulk delete runs as one SQL statement, but SQLite still fires the delete triggers once
     * for each removed row.
     */
    @Query("DELETE FROM MediaEntity WHERE album_id = :albumID")
    void deleteByAlbumId(int albumID);

    @Update
    void update(List<MediaEntity> mediaEntities);

}

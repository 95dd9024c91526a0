/*
 * Room access to NoteEntity rows: a count, insert, update and delete, and four lists sorted by
 * creation or edit time. Room stores the boolean top as 0 or 1, so DESC on it brings pinned notes
 * ahead of the rest.
 */
package com.obterel.mscope.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Both orders put pinned notes first, then the newest by that time. key arrives as "%text%".
 */
@Dao
public interface NoteDao {

    @Query("SELECT COUNT(*) FROM NoteEntity")
    int getCount();

    @Insert
    void insert(NoteEntity entity);

    @Update
    void update(NoteEntity entity);

    @Delete
    void delete(NoteEntity entity);

    @Delete
    void delete(List<NoteEntity> entities);

    @Query("SELECT * FROM NoteEntity ORDER BY top DESC, createTime DESC")
    List<NoteEntity> getOrderByCreateTime();

    @Query("SELECT * FROM NoteEntity ORDER BY top DESC, editTime DESC")
    List<NoteEntity> getOrderByEditTime();

    /**
     * Only the title is searched. With key "%cat%", a title such as "My Cat notes" matches,
     * because SQLite's LIKE ignores case for ASCII letters.
     */
    @Query("SELECT * FROM NoteEntity WHERE title LIKE :key ORDER BY top DESC, createTime DESC")
    List<NoteEntity> getOrderByCreateTime(String key);

    @Query("SELECT * FROM NoteEntity WHERE title LIKE :key ORDER BY top DESC, editTime DESC")
    List<NoteEntity> getOrderByEditTime(String key);
}

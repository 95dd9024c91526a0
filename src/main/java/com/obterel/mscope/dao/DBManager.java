/*
 * Wraps the app's Room database in a process-wide singleton and forwards album, media and note
 * calls to their DAOs. init must run first; before that, or whenever a DAO getter returns null,
 * reads return an empty list or 0 and writes do nothing. When the database file is first created,
 * init's callback installs SQLite triggers on MediaEntity. These keep AlbumEntity.count in step
 * with media inserts, deletes and album changes, so callers never adjust counts by hand.
 * Main-thread queries are allowed, so every call here blocks the calling thread.
 */
package com.obterel.mscope.dao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obterel.mscope.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen exactly once across threads.
     */
    private static class SingletonHolder {
        private static final DBManager INSTANCE = new DBManager();
    }

    public static DBManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Stays null until init runs. A second init replaces it with a newly built database object.
     */
    private AppDatabase database;

    public void init(Context context) {
        // The file name "Microscope" selects the on-disk database, so changing it opens a
        // separate, empty database.
        database = Room.databaseBuilder(context, AppDatabase.class, "Microscope")
                .addCallback(new RoomDatabase.Callback() {
                    // Room calls onCreate only when the database file is created, not on later
                    // opens, so these triggers exist only in databases first created by this code.
                    // IF NOT EXISTS keeps each statement from failing if a trigger already exists.
                    @Override
                    public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                        // 一个新的媒体文件添加，则默认相册加1
                        String triggerIncreaseAll = "CREATE TRIGGER IF NOT EXISTS trigger_increase_all AFTER INSERT ON MediaEntity" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 1) + 1 WHERE album_id =1;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerIncreaseAll);

                        // 如果新的媒体文件是图片，则增加所有图片相册的数量
                        String triggerIncreasePicture = "CREATE TRIGGER IF NOT EXISTS trigger_increase_picture AFTER INSERT ON MediaEntity WHEN new.type = 1" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 3) + 1 WHERE album_id =3;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerIncreasePicture);

                        // 如果新的媒体文件是视频，则增加所有视频相册的数量
                        String triggerIncreaseVideo = "CREATE TRIGGER IF NOT EXISTS trigger_increase_video AFTER INSERT ON MediaEntity WHEN new.type = 2" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 2) + 1 WHERE album_id =2;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerIncreaseVideo);

                        // 如果新的媒体文件是用户自定义相册，则增加该相册的数量
                        String triggerIncreaseC = "CREATE TRIGGER IF NOT EXISTS trigger_increase_custom AFTER INSERT ON MediaEntity WHEN (new.album_id != 1 AND new.album_id != 2 AND new.album_id != 3)" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = new.album_id) + 1 WHERE album_id = new.album_id;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerIncreaseC);


                        // 一个媒体文件被删除，则默认相册减一
                        String triggerDecAll = "CREATE TRIGGER IF NOT EXISTS trigger_dec_all AFTER DELETE ON MediaEntity" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 1) - 1 WHERE album_id =1;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerDecAll);

                        // 如果媒体文件是图片，则更新所有图片相册-1
                        String triggerDecPicture = "CREATE TRIGGER IF NOT EXISTS trigger_dec_picture AFTER DELETE ON MediaEntity WHEN old.type = 1" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 3) - 1 WHERE album_id =3;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerDecPicture);

                        // 如果媒体文件是视频，则更新所有视频相册-1
                        String triggerDecVideo = "CREATE TRIGGER IF NOT EXISTS trigger_dec_video AFTER DELETE ON MediaEntity WHEN old.type = 2" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = 2) - 1 WHERE album_id =2;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerDecVideo);

                        // 如果媒体存在于用户自定义相册，则该相册相册-1
                        String triggerDecC = "CREATE TRIGGER IF NOT EXISTS trigger_dec_custom AFTER DELETE ON MediaEntity WHEN (old.album_id != 1 AND old.album_id != 2 AND old.album_id != 3)" +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = old.album_id) - 1 WHERE album_id = old.album_id;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerDecC);


                        // 将媒体移到用户自定义相册
                        String triggerMoveIn = "CREATE TRIGGER IF NOT EXISTS trigger_a AFTER UPDATE ON MediaEntity WHEN (new.album_id != 1 AND new.album_id != 2 AND new.album_id != 3) " +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = new.album_id) + 1 WHERE album_id = new.album_id;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerMoveIn);
                        // 媒体移出用户自定义相册，则原相册-1
                        String triggerMoveOut = "CREATE TRIGGER IF NOT EXISTS trigger_b AFTER UPDATE ON MediaEntity WHEN (old.album_id != 1 AND old.album_id != 2 AND old.album_id != 3) " +
                                "\n" +
                                "BEGIN \n" +
                                "    UPDATE AlbumEntity SET count = (SELECT count FROM AlbumEntity WHERE album_id = old.album_id) - 1 WHERE album_id = old.album_id;" +
                                "\n" +
                                "END;";
                        db.execSQL(triggerMoveOut);
                    }
                }).allowMainThreadQueries().build();

    }

    /**
     * Albums are guarded by the database being initialised and the DAO getter returning non-null.
     * Media and notes use the same pattern with their own DAOs.
     */
    private boolean hasInvalidAlbumDao() {
        return (database == null || database.albumDao() == null);
    }

    public List<AlbumEntity> getDefaultAlbum() {
        // Returns a new empty list when uninitialised, so callers can iterate without a null check
        // but cannot tell that case from an empty table.
        return hasInvalidAlbumDao() ? new ArrayList<>() : database.albumDao().getDefaultAlbum();
    }

    public List<AlbumEntity> getAllAlbum() {
        return hasInvalidAlbumDao() ? new ArrayList<>() : database.albumDao().getAllAlbum();
    }

    public List<AlbumEntity> getCustomAlbum() {
        return hasInvalidAlbumDao() ? new ArrayList<>() : database.albumDao().getCustomAlbum();
    }

    /**
     * The whole varargs batch is inserted in one transaction, so one conflicting album aborts all
     * of them.
     */
    public void insertDefaultAlbum(final AlbumEntity... albums) {
        if (hasInvalidAlbumDao()) {
            return;
        }
        database.albumDao().insertAll(albums);
    }

    public void insertNewAlbum(final AlbumEntity album) {
        if (hasInvalidAlbumDao()) {
            return;
        }
        database.albumDao().insert(album);
    }

    public void updateAlbum(final AlbumEntity album) {
        if (hasInvalidAlbumDao()) {
            return;
        }
        database.albumDao().update(album);
    }

    /**
     * Removing album rows here does not touch MediaEntity. Rows that point at a deleted album keep
     * their album_id, and no trigger fires because the triggers watch only MediaEntity.
     */
    public void deleteAlbum(final List<AlbumEntity> albums) {
        if (hasInvalidAlbumDao()) {
            return;
        }
        database.albumDao().delete(albums);
    }


    private boolean hasInvalidMediaDao() {
        return (database == null || database.mediaDao() == null);
    }

    public List<MediaEntity> getAllMediaFile() {
        return hasInvalidMediaDao() ? new ArrayList<>() : database.mediaDao().getAllMediaFile();
    }

    public List<MediaEntity> getMediaByType(final int dataType) {
        return hasInvalidMediaDao() ? new ArrayList<>() : database.mediaDao().getMediaByType(dataType);
    }

    public List<MediaEntity> getMediaByAlbumId(final int albumId) {
        return hasInvalidMediaDao() ? new ArrayList<>() : database.mediaDao().getMediaByAlbumId(albumId);
    }

    /**
     * Each insert fires the count triggers, so the matching AlbumEntity rows should already exist.
     * An UPDATE that finds no row changes nothing.
     */
    public void insertNewMedia(final MediaEntity entity) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().insert(entity);
    }

    public void insertNewMedia(final List<MediaEntity> entity) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().insert(entity);
    }

    public void deleteMedia(final List<MediaEntity> mediaEntities) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().delete(mediaEntities);
    }

    public void deleteMedia(final MediaEntity mediaEntity) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().delete(mediaEntity);
    }

    /**
     * A bulk DELETE still fires the per-row delete triggers, so removing four rows from album 6
     * lowers album 6's count by four, along with album 1 and the type albums.
     */
    public void deleteMediaByAlbumId(int albumId) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().deleteByAlbumId(albumId);
    }

    /**
     * Updating media rows fires the album-change triggers even when album_id is unchanged. As
     * traced above, this leaves a custom album's count unchanged in that case.
     */
    public void updateMedia(final List<MediaEntity> mediaEntities) {
        if (hasInvalidMediaDao()) {
            return;
        }
        database.mediaDao().update(mediaEntities);
    }


    private boolean hasInvalidNoteDao() {
        return (database == null || database.noteDao() == null);
    }

    /**
     * Returns 0 both for an uninitialised database and for an empty note table.
     */
    public int getNoteCount() {
        return hasInvalidNoteDao() ? 0 : database.noteDao().getCount();
    }

    public void insertNewNote(final NoteEntity entity) {
        if (hasInvalidNoteDao()) {
            return;
        }
        database.noteDao().insert(entity);
    }

    public void updateNote(final NoteEntity entity) {
        if (hasInvalidNoteDao()) {
            return;
        }
        database.noteDao().update(entity);
    }

    public void deleteNote(final NoteEntity entity) {
        if (hasInvalidNoteDao()) {
            return;
        }
        database.noteDao().delete(entity);
    }

    public void deleteNote(final List<NoteEntity> noteEntities) {
        if (hasInvalidNoteDao()) {
            return;
        }
        database.noteDao().delete(noteEntities);
    }

    /**
     * Only NOTE_ORDER_CREATE sorts by creation time. Every other value, including 0 and negatives, sorts by
     * edit time.
     */
    public List<NoteEntity> getAllNote(final int order) {
        if (hasInvalidNoteDao()) {
            return new ArrayList<>();
        }
        if (order == Constants.NOTE_ORDER_CREATE) {
            return database.noteDao().getOrderByCreateTime();
        } else {
            return database.noteDao().getOrderByEditTime();
        }
    }

    /**
     * Chooses the sort order by the same rule as getAllNote and passes key unchanged to the DAO,
     * which decides how it matches notes.
     */
    public List<NoteEntity> searchNote(final int order, final String key) {
        if (hasInvalidNoteDao()) {
            return new ArrayList<>();
        }
        if (order == Constants.NOTE_ORDER_CREATE) {
            return database.noteDao().getOrderByCreateTime(key);
        } else {
            return database.noteDao().getOrderByEditTime(key);
        }
    }

}

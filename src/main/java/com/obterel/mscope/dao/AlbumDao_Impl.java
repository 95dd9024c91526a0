/*
 * Implements AlbumDao on one RoomDatabase by pairing each write method with a prepared statement
 * adapter and each read with a fixed SQL query. Every write runs inside its own transaction that
 * commits only if the adapter call returns normally. Every read maps cursor rows to AlbumEntity
 * objects column by column, builds each entity from name, type and count, and then sets its id
 * through the setter. The three read methods share identical mapping code and differ only in their
 * WHERE clause.
 */
package com.obterel.mscope.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDao_Impl implements AlbumDao {
  // The single database that all three adapters bind to and that every method opens transactions
  // or cursors on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlbumEntity> __insertionAdapterOfAlbumEntity;

  private final EntityDeletionOrUpdateAdapter<AlbumEntity> __deletionAdapterOfAlbumEntity;

  private final EntityDeletionOrUpdateAdapter<AlbumEntity> __updateAdapterOfAlbumEntity;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles this INSERT once and rebinds it for each entity, so insertAll with
    // several albums reuses one statement.
    this.__insertionAdapterOfAlbumEntity = new EntityInsertionAdapter<AlbumEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set does not
        // insert the literal key 0. Any other id, for example 7, is stored as given.
        return "INSERT OR ABORT INTO `AlbumEntity` (`album_id`,`album_name`,`album_type`,`count`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
        stmt.bindLong(1, value.getAlbumId());
        if (value.getAlbumName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlbumName());
        }
        stmt.bindLong(3, value.getAlbumType());
        stmt.bindLong(4, value.getCount());
      }
    };
    // Deletion binds only the id, so the other fields of the passed entity play no part in which
    // row is removed.
    this.__deletionAdapterOfAlbumEntity = new EntityDeletionOrUpdateAdapter<AlbumEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AlbumEntity` WHERE `album_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
        stmt.bindLong(1, value.getAlbumId());
      }
    };
    this.__updateAdapterOfAlbumEntity = new EntityDeletionOrUpdateAdapter<AlbumEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at positions 1 and 5, so the key is rewritten to the same value
        // it is matched on. For an album with id 4 this runs SET album_id = 4, … WHERE album_id =
        // 4. A row is found only by the entity's current id.
        return "UPDATE OR ABORT `AlbumEntity` SET `album_id` = ?,`album_name` = ?,`album_type` = ?,`count` = ? WHERE `album_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
        stmt.bindLong(1, value.getAlbumId());
        if (value.getAlbumName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlbumName());
        }
        stmt.bindLong(3, value.getAlbumType());
        stmt.bindLong(4, value.getCount());
        stmt.bindLong(5, value.getAlbumId());
      }
    };
  }

  @Override
  public void insertAll(final AlbumEntity... albums) {
    // Room throws here if the call is made while a coroutine-suspending transaction is active,
    // because a blocking transaction on this thread would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element hits a conflict, the insert throws before setTransactionSuccessful, so
      // endTransaction rolls back the whole batch. With three albums where the second conflicts,
      // none of the three stay.
      __insertionAdapterOfAlbumEntity.insert(albums);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes the transaction; without setTransactionSuccessful
      // it rolls back instead of committing.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AlbumEntity album) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlbumEntity.insert(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<AlbumEntity> albums) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per list element inside this one transaction. An album
      // whose id matches no row affects nothing and raises no error, and an empty list commits an
      // empty transaction.
      __deletionAdapterOfAlbumEntity.handleMultiple(albums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AlbumEntity album) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded, so updating an album whose id
      // is absent silently changes nothing.
      __updateAdapterOfAlbumEntity.handle(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<AlbumEntity> albums) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn. A conflict on any element throws and rolls back the
      // updates already applied to earlier elements.
      __updateAdapterOfAlbumEntity.handleMultiple(albums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AlbumEntity> getDefaultAlbum() {
    final String _sql = "SELECT * FROM AlbumEntity WHERE album_type = 1";
    // The query takes no bind arguments, hence 0. The statement comes from a shared pool and must
    // be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query is called with false and a null cancellation signal, so the cursor is used as
    // returned and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
      // missing column throws instead of reading the wrong index.
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfAlbumType = CursorUtil.getColumnIndexOrThrow(_cursor, "album_type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // The list is sized to the cursor's row count, so an empty table yields an empty list, never
      // null.
      final List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumEntity _item;
        final String _tmpAlbumName;
        // A NULL album_name stays null in the entity rather than becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        final int _tmpAlbumType;
        _tmpAlbumType = _cursor.getInt(_cursorIndexOfAlbumType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        // The constructor takes only name, type and count, so the id read next must be set
        // afterwards or every entity would keep its default id.
        _item = new AlbumEntity(_tmpAlbumName,_tmpAlbumType,_tmpCount);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally runs even if a column
      // lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlbumEntity> getAllAlbum() {
    final String _sql = "SELECT * FROM AlbumEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfAlbumType = CursorUtil.getColumnIndexOrThrow(_cursor, "album_type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumEntity _item;
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        final int _tmpAlbumType;
        _tmpAlbumType = _cursor.getInt(_cursorIndexOfAlbumType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new AlbumEntity(_tmpAlbumName,_tmpAlbumType,_tmpCount);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlbumEntity> getCustomAlbum() {
    final String _sql = "SELECT * FROM AlbumEntity WHERE album_type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
      final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      final int _cursorIndexOfAlbumType = CursorUtil.getColumnIndexOrThrow(_cursor, "album_type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumEntity _item;
        final String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        }
        final int _tmpAlbumType;
        _tmpAlbumType = _cursor.getInt(_cursorIndexOfAlbumType);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new AlbumEntity(_tmpAlbumName,_tmpAlbumType,_tmpCount);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every AlbumEntity column here maps directly to a String or int
  // binding and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Room implementation of RaspDataDao over SQLite: inserts go through insertion adapters, deletes
 * reuse shared prepared statements, and reads walk a cursor into entity objects. Every write runs
 * in its own transaction, which a finally block always ends. Every cursor and query object is
 * released in finally, so a thrown error leaves no open transaction or held statement. The lesson
 * list is turned into one text column and back through RaspDataConverter, on insert and on read.
 */
package com.example.studgasurasp.interfaces;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.studgasurasp.apiRasp.Rasp.RaspX;
import com.example.studgasurasp.data.FavoritesData;
import com.example.studgasurasp.data.RaspData;
import com.example.studgasurasp.data.RaspDataConverter;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RaspDataDao_Impl implements RaspDataDao {
  // The database every statement and transaction here runs against; the adapters and shared
  // statements below are tied to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoritesData> __insertionAdapterOfFavoritesData;

  private final EntityInsertionAdapter<RaspData> __insertionAdapterOfRaspData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRasp;

  public RaspDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one FavoritesData to the insert's four placeholders in column order.
    this.__insertionAdapterOfFavoritesData = new EntityInsertionAdapter<FavoritesData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next key: an entity built
        // with id 0 gets a new row, while any other id is stored as given and aborts the insert if
        // that key already exists.
        return "INSERT OR ABORT INTO `favorites_data` (`id`,`type`,`apiId`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritesData value) {
        stmt.bindLong(1, value.getId());
        // bindString takes no null, so a null value is bound as SQL NULL instead.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        stmt.bindLong(3, value.getApiId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__insertionAdapterOfRaspData = new EntityInsertionAdapter<RaspData>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule applies to the id, so RaspData(0, ...), as DatabaseTest builds it,
        // inserts a fresh row.
        return "INSERT OR ABORT INTO `rasp_data` (`id`,`type`,`typeId`,`raspData`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaspData value) {
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        stmt.bindLong(3, value.getTypeId());
        // The lesson list is stored as one string made by RaspDataConverter; getRaspData turns it
        // back with the same converter.
        final String _tmp = RaspDataConverter.raspDataToString(value.getRaspData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDateString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateString());
        }
      }
    };
    // Shared statements are compiled once and handed out by acquire; release returns them for the
    // next call.
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorites_data WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRasp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rasp_data";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoritesData(final FavoritesData favoritesData) {
    // Room refuses a blocking call made from inside a suspending transaction and throws here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the insert returns; on an exception, endTransaction
      // in finally rolls the insert back.
      __insertionAdapterOfFavoritesData.insert(favoritesData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRaspData(final RaspData raspData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRaspData.insert(raspData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavorite(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts, and the statement stays held until release in
    // finally, after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing and throws nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteAllRasp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRasp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRasp.release(_stmt);
    }
  }

  @Override
  public List<FavoritesData> getFavoritesData() {
    final String _sql = "SELECT * FROM favorites_data";
    // Borrows a pooled query object sized for zero arguments; release in finally gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the live cursor rather than a copy, so it must be closed in finally
    // once it has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and throw if a column is absent, so the loop
      // reads by index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<FavoritesData> _result = new ArrayList<FavoritesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoritesData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpApiId;
        _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Rows become FavoritesData in the order SQLite returns them, since the query has no ORDER
        // BY.
        _item = new FavoritesData(_tmpId,_tmpType,_tmpApiId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RaspData getRaspData(final String type, final int typeId) {
    final String _sql = "SELECT * FROM rasp_data WHERE type = ? AND typeId = ?";
    // Two placeholders, type and then typeId, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL matches no row, so the method then returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfRaspData = CursorUtil.getColumnIndexOrThrow(_cursor, "raspData");
      final int _cursorIndexOfDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final RaspData _result;
      // Only the first matching row is read; with no match the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final List<RaspX> _tmpRaspData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRaspData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRaspData);
        }
        // Turns the stored text back into the lesson list; DatabaseTest checks that the list comes
        // back equal.
        _tmpRaspData = RaspDataConverter.stringToRaspData(_tmp);
        final String _tmpDateString;
        if (_cursor.isNull(_cursorIndexOfDateString)) {
          _tmpDateString = null;
        } else {
          _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
        }
        _result = new RaspData(_tmpId,_tmpType,_tmpTypeId,_tmpRaspData,_tmpDateString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because RaspDataConverter is called statically, so no converter instance has to be
  // handed to the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

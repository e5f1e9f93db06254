/*
 * Stores text translation results in the TextTransResultBean table through Room, offering insert,
 * delete, update and three reads. The constructor builds three adapters over the given database,
 * for insert-or-replace, delete by id and update by id, and each write method wraps one adapter
 * call in its own transaction. The translation list passes through the shared __transResultConvert
 * in both directions, and the like flag is stored as 1 or 0. The three reads repeat the same
 * cursor-to-bean mapping, so a column change must be made in each of them and in both binders.
 */
package com.dorvevo.module_translate_tools.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvevo.module_translate_tools.bean.TransResultConvert;
import com.dorvevo.module_translate_tools.dbentity.TextTransResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TransResultDao_Impl implements TransResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TextTransResultBean> __insertionAdapterOfTextTransResultBean;

  private final EntityDeletionOrUpdateAdapter<TextTransResultBean> __deletionAdapterOfTextTransResultBean;

  /**
   * Update reuses the delete adapter type; its createQuery holds an UPDATE, so handle runs that
   * instead of a DELETE.
   */
  private final EntityDeletionOrUpdateAdapter<TextTransResultBean> __updateAdapterOfTextTransResultBean;

  /**
   * Shared by the insert binder, the update binder and all three reads, so any state it keeps
   * spans writes and reads.
   */
  private final TransResultConvert __transResultConvert = new TransResultConvert();

  /**
   * Only builds the three adapters; no SQL runs until a DAO method is called.
   */
  public TransResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextTransResultBean = new EntityInsertionAdapter<TextTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // The id is listed last and wrapped in nullif(?, 0), so a bean with id 0 is inserted with
        // a NULL id and the table's key rule decides the id, while any other id is used as given
        // and, under OR REPLACE, replaces the row already holding it. For example id 0 is stored
        // as NULL, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `TextTransResultBean` (`errorCode`,`query`,`translation`,`speakUrl`,`tSpeakUrl`,`stamp`,`like`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TextTransResultBean value) {
        // Positions 1 to 8 must follow the column order in createQuery, with id last to land in
        // the nullif slot.
        if (value.getErrorCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getErrorCode());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        final String _tmp;
        // The list is flattened to one string; a null result is bound as NULL.
        _tmp = __transResultConvert.list2Str(value.getTranslation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSpeakUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpeakUrl());
        }
        if (value.getTSpeakUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTSpeakUrl());
        }
        // stamp is stored as a plain integer with no conversion in either direction.
        stmt.bindLong(6, value.getStamp());
        final int _tmp_1;
        // like is written as 1 or 0; the reads turn any nonzero value back into true.
        _tmp_1 = value.getLike() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // This slot is the nullif argument, so 0 becomes NULL while other ids pass through
        // unchanged.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfTextTransResultBean = new EntityDeletionOrUpdateAdapter<TextTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so a bean whose other fields are stale still removes the stored
        // row, and an unknown id removes nothing without error.
        return "DELETE FROM `TextTransResultBean` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TextTransResultBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTextTransResultBean = new EntityDeletionOrUpdateAdapter<TextTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw; update then skips setTransactionSuccessful
        // and nothing is committed.
        return "UPDATE OR ABORT `TextTransResultBean` SET `errorCode` = ?,`query` = ?,`translation` = ?,`speakUrl` = ?,`tSpeakUrl` = ?,`stamp` = ?,`like` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TextTransResultBean value) {
        if (value.getErrorCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getErrorCode());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
        final String _tmp;
        _tmp = __transResultConvert.list2Str(value.getTranslation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getSpeakUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpeakUrl());
        }
        if (value.getTSpeakUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTSpeakUrl());
        }
        stmt.bindLong(6, value.getStamp());
        final int _tmp_1;
        _tmp_1 = value.getLike() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The id is bound twice, as the SET value and in WHERE; both come from the same bean, so
        // the key never changes, and a bean whose id matches no row updates nothing. Unlike
        // insert, id 0 is not turned into NULL here.
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(TextTransResultBean transResultBean) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id the row ends up with is neither returned nor written back into the bean, so a bean
      // inserted with id 0 still reports 0 afterwards.
      __insertionAdapterOfTextTransResultBean.insert(transResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TextTransResultBean... transResultBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are removed in one transaction, so either every delete commits or, after an
      // exception, none does; an empty array commits an empty transaction.
      __deletionAdapterOfTextTransResultBean.handleMultiple(transResultBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TextTransResultBean transResultBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-bean delete in its own transaction; the count of removed rows is not reported to
      // the caller.
      __deletionAdapterOfTextTransResultBean.handle(transResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TextTransResultBean transResultBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's changed-row count is dropped, so updating an id that is not stored is silent.
      __updateAdapterOfTextTransResultBean.handle(transResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TextTransResultBean queryById(long id) {
    final String _sql = "select * from TextTransResultBean where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the query runs; the statement holds exactly one argument slot.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the select * column order irrelevant; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "speakUrl");
      final int _cursorIndexOfTSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tSpeakUrl");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TextTransResultBean _result;
      // Only the first matching row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TextTransResultBean();
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _result.setQuery(_tmpQuery);
        final List<String> _tmpTranslation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTranslation);
        }
        // A NULL column reaches str2List as null; the converter decides which list that becomes.
        _tmpTranslation = __transResultConvert.str2List(_tmp);
        _result.setTranslation(_tmpTranslation);
        final String _tmpSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfSpeakUrl)) {
          _tmpSpeakUrl = null;
        } else {
          _tmpSpeakUrl = _cursor.getString(_cursorIndexOfSpeakUrl);
        }
        _result.setSpeakUrl(_tmpSpeakUrl);
        final String _tmpTSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfTSpeakUrl)) {
          _tmpTSpeakUrl = null;
        } else {
          _tmpTSpeakUrl = _cursor.getString(_cursorIndexOfTSpeakUrl);
        }
        _result.setTSpeakUrl(_tmpTSpeakUrl);
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setStamp(_tmpStamp);
        final boolean _tmpLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
        // Any nonzero value reads as true, so a stored 2 would also count as liked.
        _tmpLike = _tmp_1 != 0;
        _result.setLike(_tmpLike);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No matching row gives null rather than an empty bean, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TextTransResultBean> queryAll() {
    // Rows come back highest id first; for example ids 1, 2 and 3 are returned as 3, 2, 1.
    final String _sql = "select * from TextTransResultBean order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "speakUrl");
      final int _cursorIndexOfTSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tSpeakUrl");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The row count only sizes the list up front; an empty table gives an empty list, never
      // null.
      final List<TextTransResultBean> _result = new ArrayList<TextTransResultBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TextTransResultBean _item;
        _item = new TextTransResultBean();
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _item.setQuery(_tmpQuery);
        final List<String> _tmpTranslation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTranslation);
        }
        _tmpTranslation = __transResultConvert.str2List(_tmp);
        _item.setTranslation(_tmpTranslation);
        final String _tmpSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfSpeakUrl)) {
          _tmpSpeakUrl = null;
        } else {
          _tmpSpeakUrl = _cursor.getString(_cursorIndexOfSpeakUrl);
        }
        _item.setSpeakUrl(_tmpSpeakUrl);
        final String _tmpTSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfTSpeakUrl)) {
          _tmpTSpeakUrl = null;
        } else {
          _tmpTSpeakUrl = _cursor.getString(_cursorIndexOfTSpeakUrl);
        }
        _item.setTSpeakUrl(_tmpTSpeakUrl);
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _item.setStamp(_tmpStamp);
        final boolean _tmpLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_1 != 0;
        _item.setLike(_tmpLike);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TextTransResultBean> queryLately() {
    // Same ordering as queryAll but capped at 10 rows: with ids 1 to 25 stored it returns 25 down
    // to 16, and with fewer than 10 rows it returns them all.
    final String _sql = "select * from TextTransResultBean order by id desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "speakUrl");
      final int _cursorIndexOfTSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tSpeakUrl");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TextTransResultBean> _result = new ArrayList<TextTransResultBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TextTransResultBean _item;
        _item = new TextTransResultBean();
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        _item.setQuery(_tmpQuery);
        final List<String> _tmpTranslation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTranslation);
        }
        _tmpTranslation = __transResultConvert.str2List(_tmp);
        _item.setTranslation(_tmpTranslation);
        final String _tmpSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfSpeakUrl)) {
          _tmpSpeakUrl = null;
        } else {
          _tmpSpeakUrl = _cursor.getString(_cursorIndexOfSpeakUrl);
        }
        _item.setSpeakUrl(_tmpSpeakUrl);
        final String _tmpTSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfTSpeakUrl)) {
          _tmpTSpeakUrl = null;
        } else {
          _tmpTSpeakUrl = _cursor.getString(_cursorIndexOfTSpeakUrl);
        }
        _item.setTSpeakUrl(_tmpTSpeakUrl);
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _item.setStamp(_tmpStamp);
        final boolean _tmpLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_1 != 0;
        _item.setLike(_tmpLike);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The list holds at most 10 beans because of the limit in the SQL.
      return _result;
    } finally {
      // Released in finally so the cursor and query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Declares no converters at database level; the converter this DAO needs is created directly as
   * a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores speech translation results in the SpeechTransResultBean table through Room. The
 * constructor builds an insert-or-replace adapter, a delete-by-id adapter and two shared delete
 * statements over the given database, and each public method runs its work inside its own
 * transaction. The translation list is the one field with no direct column type: the shared
 * __speechTranResultConvert flattens it to a string when binding and rebuilds it when reading, so
 * both directions must stay in step. Reads find columns by name and fill a new bean per row.
 */
package com.dorvevo.module_translate_tools.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvevo.module_translate_tools.bean.SpeechTranResultConvert;
import com.dorvevo.module_translate_tools.dbentity.SpeechTransResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SpeechTransResultDao_Impl implements SpeechTransResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpeechTransResultBean> __insertionAdapterOfSpeechTransResultBean;

  private final EntityDeletionOrUpdateAdapter<SpeechTransResultBean> __deletionAdapterOfSpeechTransResultBean;

  /**
   * Shared statements are compiled once and reused across calls; every acquire must be matched by
   * a release, which deleteById and deleteAll do in finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance serves both the insert binder and queryAll, so any state it keeps is
   * shared by writes and reads.
   */
  private final SpeechTranResultConvert __speechTranResultConvert = new SpeechTranResultConvert();

  /**
   * Only builds adapters and statements; no SQL runs until a DAO method is called.
   */
  public SpeechTransResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeechTransResultBean = new EntityInsertionAdapter<SpeechTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound exactly as given, not generated. Inserting a bean whose id is already in
        // the table replaces that row, as the DAO's REPLACE strategy declares.
        return "INSERT OR REPLACE INTO `SpeechTransResultBean` (`id`,`errorCode`,`tSpeakUrl`,`query`,`translation`,`speakUrl`,`itemType2`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SpeechTransResultBean value) {
        // Parameter positions 1 to 7 follow the column list in createQuery, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.getId());
        if (value.getErrorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrorCode());
        }
        if (value.getTSpeakUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTSpeakUrl());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuery());
        }
        final String _tmp;
        // The list becomes one string; if the converter returns null the column gets NULL rather
        // than an empty string.
        _tmp = __speechTranResultConvert.list2Str(value.getTranslation());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSpeakUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSpeakUrl());
        }
        stmt.bindLong(7, value.getItemType2());
      }
    };
    this.__deletionAdapterOfSpeechTransResultBean = new EntityDeletionOrUpdateAdapter<SpeechTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so a bean whose other fields differ from the stored row still
        // deletes it, and a bean whose id is not stored deletes nothing without error.
        return "DELETE FROM `SpeechTransResultBean` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SpeechTransResultBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter but keyed by a raw id, so callers need no bean in
        // hand.
        final String _query = "delete from SpeechTransResultBean where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SpeechTransResultBean";
        return _query;
      }
    };
  }

  @Override
  public void insert(SpeechTransResultBean speechTransResultBean) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfSpeechTransResultBean.insert(speechTransResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SpeechTransResultBean speechTransResultBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSpeechTransResultBean.handle(speechTransResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(SpeechTransResultBean... speechTransResultBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are removed in one transaction, so either every delete commits or, on an
      // exception, none does; an empty array commits an empty transaction.
      __deletionAdapterOfSpeechTransResultBean.handleMultiple(speechTransResultBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Returns the rows removed, for example 1 when the id is stored and 0 when it is not.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in finally returns the statement for reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The removed-row count is dropped; callers that need it must use deleteById or add a
        // variant.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SpeechTransResultBean> queryAll() {
    // There is no ORDER BY, so callers must not rely on the order of the returned list.
    final String _sql = "select * from SpeechTransResultBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the select * column order irrelevant; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tSpeakUrl");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfSpeakUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "speakUrl");
      final int _cursorIndexOfItemType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType2");
      // The row count only sizes the list up front; an empty table yields an empty list, never
      // null.
      final List<SpeechTransResultBean> _result = new ArrayList<SpeechTransResultBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeechTransResultBean _item;
        _item = new SpeechTransResultBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpTSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfTSpeakUrl)) {
          _tmpTSpeakUrl = null;
        } else {
          _tmpTSpeakUrl = _cursor.getString(_cursorIndexOfTSpeakUrl);
        }
        _item.setTSpeakUrl(_tmpTSpeakUrl);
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
        // A NULL column reaches str2List as null; which list that produces is decided by the
        // converter.
        _tmpTranslation = __speechTranResultConvert.str2List(_tmp);
        _item.setTranslation(_tmpTranslation);
        final String _tmpSpeakUrl;
        if (_cursor.isNull(_cursorIndexOfSpeakUrl)) {
          _tmpSpeakUrl = null;
        } else {
          _tmpSpeakUrl = _cursor.getString(_cursorIndexOfSpeakUrl);
        }
        _item.setSpeakUrl(_tmpSpeakUrl);
        final int _tmpItemType2;
        _tmpItemType2 = _cursor.getInt(_cursorIndexOfItemType2);
        _item.setItemType2(_tmpItemType2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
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

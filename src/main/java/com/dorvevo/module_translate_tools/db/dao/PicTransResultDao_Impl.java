/*
 * Maps PicTransResultBean objects to and from rows of the PicTransResultBean table through a
 * RoomDatabase. Writes go through two adapters built once in the constructor: an insert that binds
 * all ten columns, and a delete keyed only on id. Each write runs inside its own transaction.
 * Reads bind their arguments to a pooled RoomSQLiteQuery, look up each column index by name, and
 * copy each row into a new bean. The resRegions list is stored as one string column, converted in
 * both directions by the shared PicTransResultCovert instance. The three single-row lookups return
 * null when nothing matches, while queryAll returns a list.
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

import com.dorvevo.module_translate_tools.bean.PicTransResultCovert;
import com.dorvevo.module_translate_tools.dbentity.PicTransResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PicTransResultDao_Impl implements PicTransResultDao {
  // Database that every statement and transaction runs against; it is set once in the constructor
  // and never replaced.
  private final RoomDatabase __db;

  // Prepared once and reused for each insert call; its SQL and its bind order are both fixed in
  // the constructor.
  private final EntityInsertionAdapter<PicTransResultBean> __insertionAdapterOfPicTransResultBean;

  // Deletes by id alone, so a bean passed for deletion only needs a matching id; its other fields
  // play no part in the statement.
  private final EntityDeletionOrUpdateAdapter<PicTransResultBean> __deletionAdapterOfPicTransResultBean;

  // The same converter instance writes resRegions (list2Str) and reads it back (str2List), so a
  // change to its string format affects stored rows and every read path at once.
  private final PicTransResultCovert __picTransResultCovert = new PicTransResultCovert();

  public PicTransResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL text for the adapter, and bind fills its placeholders from each
    // bean handed to insert.
    this.__insertionAdapterOfPicTransResultBean = new EntityInsertionAdapter<PicTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a second row with an existing id replace the first, as the DAO's
        // REPLACE strategy declares.
        return "INSERT OR REPLACE INTO `PicTransResultBean` (`id`,`orientation`,`lanFrom`,`textAngle`,`errorCode`,`lanTo`,`resRegions`,`stamp`,`renderImagePath`,`picPath`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indices 1 to 10 follow the column list in createQuery one to one; adding,
      // removing or reordering a column means changing both together, or values land in the wrong
      // columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PicTransResultBean value) {
        // id and stamp are bound with bindLong and have no null branch, unlike the string columns,
        // which store SQL NULL whenever their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getOrientation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrientation());
        }
        if (value.getLanFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanFrom());
        }
        if (value.getTextAngle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextAngle());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorCode());
        }
        if (value.getLanTo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanTo());
        }
        // resRegions is a list, so the converter first turns it into a string; if that string
        // comes back null, the column is stored as NULL.
        final String _tmp;
        _tmp = __picTransResultCovert.list2Str(value.getResRegions());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getStamp());
        if (value.getRenderImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRenderImagePath());
        }
        if (value.getPicPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPicPath());
        }
      }
    };
    // createQuery and bind here must agree on a single placeholder, the id.
    this.__deletionAdapterOfPicTransResultBean = new EntityDeletionOrUpdateAdapter<PicTransResultBean>(__db) {
      @Override
      protected String createQuery() {
        // Deleting a bean whose id has no row affects zero rows and raises no error.
        return "DELETE FROM `PicTransResultBean` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PicTransResultBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(PicTransResultBean bean) {
    // Room rejects this blocking call when the current thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in the finally block still runs and rolls the write back, so no open
    // transaction is left behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPicTransResultBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PicTransResultBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is deleted in turn inside one transaction, so either every deletion commits or,
      // if one throws, none do; an empty array deletes nothing.
      __deletionAdapterOfPicTransResultBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-bean overload; when exactly one bean is passed, Java picks this one over the varargs
  // form.
  @Override
  public void delete(PicTransResultBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPicTransResultBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row whose picPath equals the argument, or null when no row does.
  @Override
  public PicTransResultBean queryByPicPath(String picPath) {
    final String _sql = "select * from PicTransResultBean where picPath = ?";
    // The second argument is the placeholder count and must match the ? marks in _sql; release in
    // the finally block hands the pooled statement back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null picPath binds SQL NULL, and picPath = NULL is never true in SQL, so such a call
    // returns null even when rows with a NULL picPath exist.
    if (picPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picPath);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread with no cancellation signal, so it cannot be stopped
    // once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the column order of select * does not matter; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfLanFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "lanFrom");
      final int _cursorIndexOfTextAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "textAngle");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfLanTo = CursorUtil.getColumnIndexOrThrow(_cursor, "lanTo");
      final int _cursorIndexOfResRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "resRegions");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfRenderImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "renderImagePath");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final PicTransResultBean _result;
      // Only the first row is read. The query has no ORDER BY, so if several rows share a picPath,
      // the SQL does not fix which one comes back.
      if(_cursor.moveToFirst()) {
        // A new bean is built for the result and every column is copied into it, id included, so
        // the returned bean can be passed straight to delete, or to insert to replace its row.
        _result = new PicTransResultBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.setOrientation(_tmpOrientation);
        final String _tmpLanFrom;
        if (_cursor.isNull(_cursorIndexOfLanFrom)) {
          _tmpLanFrom = null;
        } else {
          _tmpLanFrom = _cursor.getString(_cursorIndexOfLanFrom);
        }
        _result.setLanFrom(_tmpLanFrom);
        final String _tmpTextAngle;
        if (_cursor.isNull(_cursorIndexOfTextAngle)) {
          _tmpTextAngle = null;
        } else {
          _tmpTextAngle = _cursor.getString(_cursorIndexOfTextAngle);
        }
        _result.setTextAngle(_tmpTextAngle);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpLanTo;
        if (_cursor.isNull(_cursorIndexOfLanTo)) {
          _tmpLanTo = null;
        } else {
          _tmpLanTo = _cursor.getString(_cursorIndexOfLanTo);
        }
        _result.setLanTo(_tmpLanTo);
        // The raw resRegions text goes to str2List even when the column is NULL, so the converter
        // alone decides what list the bean holds in that case.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResRegions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResRegions);
        }
        _result.setResRegions(__picTransResultCovert.str2List(_tmp));
        final long _tmpStamp;
        // stamp is read with getLong without an isNull check, unlike the string columns around it.
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setStamp(_tmpStamp);
        final String _tmpRenderImagePath;
        if (_cursor.isNull(_cursorIndexOfRenderImagePath)) {
          _tmpRenderImagePath = null;
        } else {
          _tmpRenderImagePath = _cursor.getString(_cursorIndexOfRenderImagePath);
        }
        _result.setRenderImagePath(_tmpRenderImagePath);
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        _result.setPicPath(_tmpPicPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the pooled query only after the
      // result set is finished with; both steps run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup as queryByPicPath, narrowed by both language fields; for example, ("a.jpg", "en",
  // "zh") matches only a row holding all three values, so results for that picture in other
  // language pairs are skipped.
  @Override
  public PicTransResultBean query(String picPath, String lanFrom, String lanTo) {
    final String _sql = "select * from PicTransResultBean where picPath = ? and lanFrom = ? and lanTo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // If any of the three arguments is null, its = comparison is never true in SQL, so the query
    // finds no row and the method returns null.
    if (picPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, picPath);
    }
    // _argIndex is set for each placeholder in the order the ? marks appear in _sql; swapping two
    // of these blocks would compare lanFrom against lanTo.
    _argIndex = 2;
    if (lanFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lanFrom);
    }
    _argIndex = 3;
    if (lanTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lanTo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfLanFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "lanFrom");
      final int _cursorIndexOfTextAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "textAngle");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfLanTo = CursorUtil.getColumnIndexOrThrow(_cursor, "lanTo");
      final int _cursorIndexOfResRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "resRegions");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfRenderImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "renderImagePath");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final PicTransResultBean _result;
      // If several rows satisfy all three conditions, only the first is mapped, and the SQL leaves
      // their order unset.
      if(_cursor.moveToFirst()) {
        _result = new PicTransResultBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.setOrientation(_tmpOrientation);
        final String _tmpLanFrom;
        if (_cursor.isNull(_cursorIndexOfLanFrom)) {
          _tmpLanFrom = null;
        } else {
          _tmpLanFrom = _cursor.getString(_cursorIndexOfLanFrom);
        }
        _result.setLanFrom(_tmpLanFrom);
        final String _tmpTextAngle;
        if (_cursor.isNull(_cursorIndexOfTextAngle)) {
          _tmpTextAngle = null;
        } else {
          _tmpTextAngle = _cursor.getString(_cursorIndexOfTextAngle);
        }
        _result.setTextAngle(_tmpTextAngle);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpLanTo;
        if (_cursor.isNull(_cursorIndexOfLanTo)) {
          _tmpLanTo = null;
        } else {
          _tmpLanTo = _cursor.getString(_cursorIndexOfLanTo);
        }
        _result.setLanTo(_tmpLanTo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResRegions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResRegions);
        }
        _result.setResRegions(__picTransResultCovert.str2List(_tmp));
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setStamp(_tmpStamp);
        final String _tmpRenderImagePath;
        if (_cursor.isNull(_cursorIndexOfRenderImagePath)) {
          _tmpRenderImagePath = null;
        } else {
          _tmpRenderImagePath = _cursor.getString(_cursorIndexOfRenderImagePath);
        }
        _result.setRenderImagePath(_tmpRenderImagePath);
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        _result.setPicPath(_tmpPicPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by the same id column the delete adapter keys on; null means no row holds that id.
  @Override
  public PicTransResultBean queryById(long id) {
    final String _sql = "select * from PicTransResultBean where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, so there is no null branch here, unlike the string lookups.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfLanFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "lanFrom");
      final int _cursorIndexOfTextAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "textAngle");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfLanTo = CursorUtil.getColumnIndexOrThrow(_cursor, "lanTo");
      final int _cursorIndexOfResRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "resRegions");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfRenderImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "renderImagePath");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      final PicTransResultBean _result;
      if(_cursor.moveToFirst()) {
        _result = new PicTransResultBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.setOrientation(_tmpOrientation);
        final String _tmpLanFrom;
        if (_cursor.isNull(_cursorIndexOfLanFrom)) {
          _tmpLanFrom = null;
        } else {
          _tmpLanFrom = _cursor.getString(_cursorIndexOfLanFrom);
        }
        _result.setLanFrom(_tmpLanFrom);
        final String _tmpTextAngle;
        if (_cursor.isNull(_cursorIndexOfTextAngle)) {
          _tmpTextAngle = null;
        } else {
          _tmpTextAngle = _cursor.getString(_cursorIndexOfTextAngle);
        }
        _result.setTextAngle(_tmpTextAngle);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final String _tmpLanTo;
        if (_cursor.isNull(_cursorIndexOfLanTo)) {
          _tmpLanTo = null;
        } else {
          _tmpLanTo = _cursor.getString(_cursorIndexOfLanTo);
        }
        _result.setLanTo(_tmpLanTo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResRegions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResRegions);
        }
        _result.setResRegions(__picTransResultCovert.str2List(_tmp));
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _result.setStamp(_tmpStamp);
        final String _tmpRenderImagePath;
        if (_cursor.isNull(_cursorIndexOfRenderImagePath)) {
          _tmpRenderImagePath = null;
        } else {
          _tmpRenderImagePath = _cursor.getString(_cursorIndexOfRenderImagePath);
        }
        _result.setRenderImagePath(_tmpRenderImagePath);
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        _result.setPicPath(_tmpPicPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row, highest id first; an empty table yields an empty list, never null.
  @Override
  public List<PicTransResultBean> queryAll() {
    final String _sql = "select * from PicTransResultBean order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfLanFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "lanFrom");
      final int _cursorIndexOfTextAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "textAngle");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfLanTo = CursorUtil.getColumnIndexOrThrow(_cursor, "lanTo");
      final int _cursorIndexOfResRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "resRegions");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfRenderImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "renderImagePath");
      final int _cursorIndexOfPicPath = CursorUtil.getColumnIndexOrThrow(_cursor, "picPath");
      // The capacity is taken from the row count so the list does not have to grow while it fills.
      final List<PicTransResultBean> _result = new ArrayList<PicTransResultBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, in the
      // id-descending order the SQL sets.
      while(_cursor.moveToNext()) {
        final PicTransResultBean _item;
        _item = new PicTransResultBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _item.setOrientation(_tmpOrientation);
        final String _tmpLanFrom;
        if (_cursor.isNull(_cursorIndexOfLanFrom)) {
          _tmpLanFrom = null;
        } else {
          _tmpLanFrom = _cursor.getString(_cursorIndexOfLanFrom);
        }
        _item.setLanFrom(_tmpLanFrom);
        final String _tmpTextAngle;
        if (_cursor.isNull(_cursorIndexOfTextAngle)) {
          _tmpTextAngle = null;
        } else {
          _tmpTextAngle = _cursor.getString(_cursorIndexOfTextAngle);
        }
        _item.setTextAngle(_tmpTextAngle);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpLanTo;
        if (_cursor.isNull(_cursorIndexOfLanTo)) {
          _tmpLanTo = null;
        } else {
          _tmpLanTo = _cursor.getString(_cursorIndexOfLanTo);
        }
        _item.setLanTo(_tmpLanTo);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResRegions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResRegions);
        }
        // As in the single-row lookups, the converter receives null for a NULL resRegions column
        // and decides what each bean's list becomes.
        _item.setResRegions(__picTransResultCovert.str2List(_tmp));
        final long _tmpStamp;
        _tmpStamp = _cursor.getLong(_cursorIndexOfStamp);
        _item.setStamp(_tmpStamp);
        final String _tmpRenderImagePath;
        if (_cursor.isNull(_cursorIndexOfRenderImagePath)) {
          _tmpRenderImagePath = null;
        } else {
          _tmpRenderImagePath = _cursor.getString(_cursorIndexOfRenderImagePath);
        }
        _item.setRenderImagePath(_tmpRenderImagePath);
        final String _tmpPicPath;
        if (_cursor.isNull(_cursorIndexOfPicPath)) {
          _tmpPicPath = null;
        } else {
          _tmpPicPath = _cursor.getString(_cursorIndexOfPicPath);
        }
        _item.setPicPath(_tmpPicPath);
        // Items are appended in cursor order, so the list keeps the highest-id-first order without
        // sorting.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an immutable empty list of converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

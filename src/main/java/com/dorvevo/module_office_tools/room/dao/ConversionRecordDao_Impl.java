/*
 * Runs each ConversionRecordDao call against the shared PDFDatabase. Writes are blocking and each
 * one runs in its own transaction; the delete and the rename each reuse one compiled statement.
 * The two list queries become flows that run __readRecords again whenever the invalidation tracker
 * reports that conversion_record changed. The DAO's own DateTimeConverter turns recordDateTime
 * into text and back.
 */
package com.dorvevo.module_office_tools.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvevo.module_office_tools.room.DateTimeConverter;
import com.dorvevo.module_office_tools.room.entity.RecordEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversionRecordDao_Impl implements ConversionRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteFileByPath;

  private final SharedSQLiteStatement __preparedStmtOfRenameFileName;

  public ConversionRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT with nullif(?, 0) means a uid of 0 is bound as NULL, so SQLite assigns the
    // next id. A nonzero uid is inserted as given, and the insert aborts if that id already
    // exists.
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `conversion_record` (`uid`,`fileName`,`filePath`,`fileSize`,`fileTime`,`fileSuffix`,`recordDateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RecordEntity value) {
        stmt.bindLong(1, value.getUid());
        stmt.bindString(2, value.getFileName());
        stmt.bindString(3, value.getFilePath());
        stmt.bindString(4, value.getFileSize());
        stmt.bindString(5, value.getFileTime());
        stmt.bindString(6, value.getFileSuffix());
        final String _tmp = __dateTimeConverter.fromDateTime(value.getRecordDateTime());
        stmt.bindString(7, _tmp);
      }
    };
    // Shared statements compile once and are handed out by acquire; each acquire is paired with a
    // release in a finally block.
    this.__preparedStmtOfDeleteFileByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM conversion_record WHERE filePath = ?";
      }
    };
    this.__preparedStmtOfRenameFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE conversion_record SET fileName = ? WHERE filePath = ?";
      }
    };
  }

  @Override
  public void insertFileData(final RecordEntity record) {
    // Throws when called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any failure skips setTransactionSuccessful, so endTransaction rolls the insert back while
      // the exception still reaches the caller.
      __insertionAdapterOfRecordEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFileByPath(final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileByPath.acquire();
    _stmt.bindString(1, filePath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFileByPath.release(_stmt);
    }
  }

  @Override
  public void renameFileName(final String filePath, final String newFileName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameFileName.acquire();
    // Bind order follows the SQL placeholders, not the parameters: the new name is placeholder 1
    // and the path is placeholder 2.
    _stmt.bindString(1, newFileName);
    _stmt.bindString(2, filePath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRenameFileName.release(_stmt);
    }
  }

  @Override
  public Flow<List<RecordEntity>> loadAllFileData() {
    // One query object serves every emission of the flow and is released only when the callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversion_record ORDER BY uid DESC", 0);
    // The false argument means the query runs outside a transaction. The flow runs call once when
    // collection starts, then again each time conversion_record is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"conversion_record"}, new Callable<List<RecordEntity>>() {
      @Override
      public List<RecordEntity> call() throws Exception {
        return __readRecords(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RecordEntity>> loadFileByType(final String fileSuffix) {
    // fileSuffix is bound once, so every emission matches that same suffix exactly, using SQLite's
    // default case-sensitive text comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversion_record WHERE fileSuffix = ? ORDER BY uid DESC", 1);
    _statement.bindString(1, fileSuffix);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"conversion_record"}, new Callable<List<RecordEntity>>() {
      @Override
      public List<RecordEntity> call() throws Exception {
        return __readRecords(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up each column index by name once, throwing if a column is absent, then turns each row
  // into a RecordEntity. An empty table gives an empty list, and a recordDateTime that
  // LocalDateTime.parse cannot read throws. The cursor closes in finally either way.
  private List<RecordEntity> __readRecords(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTime");
      final int _cursorIndexOfFileSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSuffix");
      final int _cursorIndexOfRecordDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDateTime");
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDateTime _tmpRecordDateTime = __dateTimeConverter.toDateTime(_cursor.getString(_cursorIndexOfRecordDateTime));
        _result.add(new RecordEntity(
            _cursor.getInt(_cursorIndexOfUid),
            _cursor.getString(_cursorIndexOfFileName),
            _cursor.getString(_cursorIndexOfFilePath),
            _cursor.getString(_cursorIndexOfFileSize),
            _cursor.getString(_cursorIndexOfFileTime),
            _cursor.getString(_cursorIndexOfFileSuffix),
            _tmpRecordDateTime));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Empty because the DAO builds its own DateTimeConverter instead of taking one from the database
  // builder.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList();
  }
}

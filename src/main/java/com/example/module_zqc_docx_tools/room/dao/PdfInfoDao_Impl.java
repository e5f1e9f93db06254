/*
 * Implements PdfInfoDao on a RoomDatabase. Writes go through CoroutinesRoom.execute with the
 * in-transaction flag set and wrap their statement in begin/end transaction, so they commit only
 * when the statement returns. Reads build a RoomSQLiteQuery and map the cursor by column name. The
 * insert adapter and the rename statement are created once in the constructor and reused; the
 * IN-list queries are rebuilt on each call because their placeholder count follows the list size.
 * loadAllFileData returns a Flow that re-runs whenever pdf_info is invalidated.
 */
package com.example.module_zqc_docx_tools.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.example.module_zqc_docx_tools.room.PDFDatabase;
import com.example.module_zqc_docx_tools.room.entity.PdfInfoEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.threeten.bp.LocalDateTime;

/** Written by hand in the shape room-compiler 2.6.1 generates for PdfInfoDao. */
public final class PdfInfoDao_Impl implements PdfInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PdfInfoEntity> __insertionAdapterOfPdfInfoEntity;

  /**
   * One converter instance serves both directions of createTime, so this DAO needs none from the
   * database builder.
   */
  private final PDFDatabase.Converters __converters = new PDFDatabase.Converters();

  /**
   * SharedSQLiteStatement hands out its one compiled statement when it is free and a fresh one
   * while it is in use, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRenameFileName;

  public PdfInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfInfoEntity = new EntityInsertionAdapter<PdfInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, and AUTOINCREMENT then assigns the next id. An
        // entity built with the default uid 0 gets a new row; uid 7 is inserted as 7, and OR ABORT
        // fails the insert if row 7 already exists.
        return "INSERT OR ABORT INTO `pdf_info` (`uid`,`fileName`,`filePath`,`fileSize`,`fileDate`,`isPdf`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PdfInfoEntity entity) {
        statement.bindLong(1, entity.getUid());
        statement.bindString(2, entity.getFileName());
        statement.bindString(3, entity.getFilePath());
        statement.bindString(4, entity.getFileSize());
        statement.bindString(5, entity.getFileDate());
        // Kotlin keeps the name isPdf() for the getter of a property called isPdf; the value is
        // text and is bound like the other strings.
        statement.bindString(6, entity.isPdf());
        final String _tmp = __converters.fromLocalDateTime(entity.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfRenameFileName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE pdf_info SET fileName = ? WHERE uid = ?";
      }
    };
  }

  @Override
  public Object insertFileData(final PdfInfoEntity pdfInfoEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction makes the insert one atomic unit; endTransaction without
        // setTransactionSuccessful rolls it back when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPdfInfoEntity.insert(pdfInfoEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object renameFileName(final int uid, final String newFileName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Values are bound before the transaction starts, and the outer finally releases the
        // statement even if the update throws, so the next rename can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameFileName.acquire();
        _stmt.bindString(1, newFileName);
        _stmt.bindLong(2, uid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRenameFileName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PdfInfoEntity>> loadAllFileData() {
    final String _sql = "SELECT * FROM pdf_info ORDER BY createTime DESC";
    // The query is acquired once for the whole life of the Flow rather than once per run, because
    // the callable runs it again on every invalidation of pdf_info.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction; the table array names what the
    // invalidation tracker watches for this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pdf_info"}, new Callable<List<PdfInfoEntity>>() {
      @Override
      @NonNull
      public List<PdfInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfFileDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDate");
          final int _cursorIndexOfIsPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdf");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // Each cursor row becomes one entity; createTime passes through the converter and the
          // other columns are read directly, so an empty table yields an empty list.
          final List<PdfInfoEntity> _result = new ArrayList<PdfInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime);
            final LocalDateTime _tmpCreateTime = __converters.toLocalDateTime(_tmp);
            _result.add(new PdfInfoEntity(_cursor.getInt(_cursorIndexOfUid), _cursor.getString(_cursorIndexOfFileName),
                _cursor.getString(_cursorIndexOfFilePath), _cursor.getString(_cursorIndexOfFileSize),
                _cursor.getString(_cursorIndexOfFileDate), _cursor.getString(_cursorIndexOfIsPdf), _tmpCreateTime));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query goes back to the pool only when this callable is garbage collected, since the
      // Flow may run it again at any point before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getFilePathsByIds(final List<Integer> ids, final Continuation<? super List<String>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT filePath FROM pdf_info WHERE uid IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Bound before the coroutine runs, with argument indices starting at 1: for ids [3, 8] the SQL
    // ends in IN (?,?), with 3 bound at index 1 and 8 at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Integer _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cancellation signal lets cancelling the coroutine interrupt the query while it runs.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFilesByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM pdf_info WHERE uid IN (");
        // With an empty ids list no placeholders are added and the SQL reads IN (), which in
        // SQLite matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // Compiled on each call because the placeholder count depends on ids.size().
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

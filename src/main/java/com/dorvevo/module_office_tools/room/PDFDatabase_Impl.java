/*
 * Builds and opens the SQLite file behind PDFDatabase. The open-helper delegate creates or drops
 * the single conversion_record table. On open, it hands the database to the invalidation tracker,
 * which watches that table so the DAO's flows query again after writes. conversionRecordDao lazily
 * creates one ConversionRecordDao_Impl per database, and clearAllTables empties the table and
 * compacts the file. No migrations or auto-migrations are declared, so the schema stays at version
 * 1.
 */
package com.dorvevo.module_office_tools.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvevo.module_office_tools.room.dao.ConversionRecordDao;
import com.dorvevo.module_office_tools.room.dao.ConversionRecordDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Written by hand in the shape room-compiler 2.6.1 generates (no Room compiler runs here). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PDFDatabase_Impl extends PDFDatabase {
  private volatile ConversionRecordDao _conversionRecordDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Passes version 1, the same as the @Database version; the callbacks below run as the helper
    // creates, opens or upgrades the file.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, order and NOT NULL rules must agree with the insert statement and the
        // cursor reads in ConversionRecordDao_Impl. Because uid is AUTOINCREMENT, SQLite does not
        // reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversion_record` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `fileTime` TEXT NOT NULL, `fileSuffix` TEXT NOT NULL, `recordDateTime` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `conversion_record`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database and starts change tracking as soon as the file opens; without
        // the tracker setup, table changes would not reach the flows.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(new RoomOpenHelper(config, _openCallback, "office-conversion-record-1", "office-conversion-record-1"))
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only conversion_record is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversion_record");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work and throws if it is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversion_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed and VACUUM shrinks the file. VACUUM is
      // skipped while an outer transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converter from the database builder, since its list is empty.
    _typeConvertersMap.put(ConversionRecordDao.class, ConversionRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Collections.emptyList();
  }

  @Override
  public ConversionRecordDao conversionRecordDao() {
    // Double-checked on the volatile field, so every caller gets the same DAO instance and only
    // the first caller takes the lock.
    if (_conversionRecordDao != null) {
      return _conversionRecordDao;
    } else {
      synchronized (this) {
        if (_conversionRecordDao == null) {
          _conversionRecordDao = new ConversionRecordDao_Impl(this);
        }
        return _conversionRecordDao;
      }
    }
  }
}

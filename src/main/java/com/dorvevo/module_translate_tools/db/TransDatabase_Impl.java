/*
 * Builds the SQLite database behind three translation-result DAOs. The open helper creates three
 * tables at schema version 1, the invalidation tracker watches the same three tables, and each DAO
 * getter creates its DAO once and then reuses it. RoomDatabase calls createOpenHelper and
 * createInvalidationTracker while it initializes. onOpen then gives the opened connection to the
 * base class and starts tracking. clearAllTables empties all three tables in one transaction and
 * then compacts the file.
 */
package com.dorvevo.module_translate_tools.db;

import com.dorvevo.module_translate_tools.db.dao.PicTransResultDao;
import com.dorvevo.module_translate_tools.db.dao.PicTransResultDao_Impl;
import com.dorvevo.module_translate_tools.db.dao.SpeechTransResultDao;
import com.dorvevo.module_translate_tools.db.dao.SpeechTransResultDao_Impl;
import com.dorvevo.module_translate_tools.db.dao.TransResultDao;
import com.dorvevo.module_translate_tools.db.dao.TransResultDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database _Impl in the shape room-compiler 2.6.1 writes, for the tables and columns the DAO _Impl
 * SQL reads and writes. No schema validation, no migrations (version 1).
 */
public final class TransDatabase_Impl extends TransDatabase {
  /**
   * volatile works with the synchronized blocks in the getters below: a DAO built on one thread is
   * fully visible to a thread that reads the field without taking the lock.
   */
  private volatile TransResultDao _transResultDao;

  private volatile PicTransResultDao _picTransResultDao;

  private volatile SpeechTransResultDao _speechTransResultDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version RoomOpenHelper stores in the file and compares on open.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that is already there, and its rows, untouched. Backtick
        // quoting lets keyword names such as `like` serve as column names. AUTOINCREMENT keeps
        // SQLite from reusing ids of deleted rows in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TextTransResultBean` (`errorCode` TEXT NOT NULL, `query` TEXT NOT NULL, `translation` TEXT NOT NULL, `speakUrl` TEXT NOT NULL, `tSpeakUrl` TEXT NOT NULL, `stamp` INTEGER NOT NULL, `like` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike TextTransResultBean, this table and the next declare a plain INTEGER PRIMARY KEY
        // without AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PicTransResultBean` (`id` INTEGER NOT NULL, `orientation` TEXT NOT NULL, `lanFrom` TEXT NOT NULL, `textAngle` TEXT NOT NULL, `errorCode` TEXT NOT NULL, `lanTo` TEXT NOT NULL, `resRegions` TEXT NOT NULL, `stamp` INTEGER NOT NULL, `renderImagePath` TEXT NOT NULL, `picPath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SpeechTransResultBean` (`id` INTEGER NOT NULL, `errorCode` TEXT NOT NULL, `tSpeakUrl` TEXT NOT NULL, `query` TEXT NOT NULL, `translation` TEXT NOT NULL, `speakUrl` TEXT NOT NULL, `itemType2` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // No table here references another, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `TextTransResultBean`");
        db.execSQL("DROP TABLE IF EXISTS `PicTransResultBean`");
        db.execSQL("DROP TABLE IF EXISTS `SpeechTransResultBean`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {}

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the connection in the base class first, then lets the invalidation tracker set
        // itself up on that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {}

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Any schema found in the file is accepted; a column that differs from the statements
        // above shows up only when DAO SQL touching it runs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // RoomOpenHelper records the string given for both hash arguments and compares it with what an
    // existing file holds.
    SupportSQLiteOpenHelper.Configuration c = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(new RoomOpenHelper(config, delegate, "translate-md-v1", "translate-md-v1"))
        .build();
    return config.sqliteOpenHelperFactory.create(c);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views. Observers are told of changes only
    // for these three names, which match the table names exactly.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "TextTransResultBean","PicTransResultBean","SpeechTransResultBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class transaction so Room's own bookkeeping and change notifications apply
      // to the deletes.
      super.beginTransaction();
      db.execSQL("DELETE FROM `TextTransResultBean`");
      db.execSQL("DELETE FROM `PicTransResultBean`");
      db.execSQL("DELETE FROM `SpeechTransResultBean`");
      super.setTransactionSuccessful();
    } finally {
      // If any DELETE throws, setTransactionSuccessful is never reached, so endTransaction rolls
      // back and all three tables keep their rows.
      super.endTransaction();
      // The FULL checkpoint copies write-ahead log pages into the main file first. VACUUM runs
      // only outside a transaction, because SQLite rejects VACUUM inside one, for example when the
      // caller holds an outer transaction.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
    // Keyed by DAO interface; the base class checks that each converter class listed for a DAO was
    // supplied when the database was built.
    map.put(TransResultDao.class, TransResultDao_Impl.getRequiredConverters());
    map.put(PicTransResultDao.class, PicTransResultDao_Impl.getRequiredConverters());
    map.put(SpeechTransResultDao.class, SpeechTransResultDao_Impl.getRequiredConverters());
    return map;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs, and getAutoMigrations below returns none, matching a database that
    // has only version 1.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return Collections.emptyList();
  }

  @Override
  public TransResultDao transResultDao() {
    // The fast path skips the lock once the DAO exists. When two threads race on the first call,
    // one builds the DAO inside the lock, and the other finds it non-null there and returns the
    // same object.
    if (_transResultDao != null) return _transResultDao;
    synchronized (this) {
      if (_transResultDao == null) _transResultDao = new TransResultDao_Impl(this);
      return _transResultDao;
    }
  }

  @Override
  public PicTransResultDao picTransResultDao() {
    if (_picTransResultDao != null) return _picTransResultDao;
    synchronized (this) {
      if (_picTransResultDao == null) _picTransResultDao = new PicTransResultDao_Impl(this);
      return _picTransResultDao;
    }
  }

  @Override
  public SpeechTransResultDao speechTransResultDao() {
    if (_speechTransResultDao != null) return _speechTransResultDao;
    synchronized (this) {
      if (_speechTransResultDao == null) _speechTransResultDao = new SpeechTransResultDao_Impl(this);
      return _speechTransResultDao;
    }
  }
}

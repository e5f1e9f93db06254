/*
 * Concrete Room database for PDFDatabase: schema version 1 with the single pdf_info table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops that table and accepts
 * any existing schema without checking it. createInvalidationTracker watches pdf_info, and that is
 * what lets the DAO's flow query re-run after writes. The DAO is created lazily and shared by
 * everyone using this database instance.
 */
package com.example.module_zqc_docx_tools.room;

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
import com.example.module_zqc_docx_tools.room.dao.PdfInfoDao;
import com.example.module_zqc_docx_tools.room.dao.PdfInfoDao_Impl;

/**
 * Hand-written database _Impl in the shape of room-compiler 2.6.1 (Room.databaseBuilder finds it
 * by name: package + "." + SimpleName + "_Impl"). No schema validation, no migrations.
 */
public final class PDFDatabase_Impl extends PDFDatabase {
  private volatile PdfInfoDao _pdfInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Column names must match the DAO's insert statement and its by-name cursor reads; IF NOT
        // EXISTS makes the call harmless when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_info` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `fileDate` TEXT NOT NULL, `isPdf` TEXT NOT NULL, `createTime` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pdf_info`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {}

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The connection is stored and the tracker started on open, which must happen before
        // invalidation observers such as the DAO's flow receive change notices.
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
        // Reports every existing schema as valid, so differences from the entity only show up when
        // a statement uses a column that is not there.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // RoomOpenHelper writes the first identity string into room_master_table when the database is
    // created. On later opens it accepts a stored hash equal to either string, and any other
    // stored value makes the open throw.
    SupportSQLiteOpenHelper.Configuration c = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(new RoomOpenHelper(config, delegate, "pdf-identity-1", "pdf-legacy-1"))
        .build();
    return config.sqliteOpenHelperFactory.create(c);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "pdf_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `pdf_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM come after endTransaction because VACUUM cannot run inside a
      // transaction; the inTransaction check skips it while an outer transaction is still open.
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
    // The DAO builds its own Converters, so its list is empty and the database builder needs no
    // converter instance.
    map.put(PdfInfoDao.class, PdfInfoDao_Impl.getRequiredConverters());
    return map;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return Collections.emptyList();
  }

  @Override
  public PdfInfoDao pdfInfoDao() {
    // Double-checked on the volatile field, so concurrent callers get one shared DAO.
    if (_pdfInfoDao != null) return _pdfInfoDao;
    synchronized (this) {
      if (_pdfInfoDao == null) _pdfInfoDao = new PdfInfoDao_Impl(this);
      return _pdfInfoDao;
    }
  }
}

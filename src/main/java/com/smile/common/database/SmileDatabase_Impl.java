/*
 * Room's implementation of SmileDatabase for schema version 6. Its open-helper delegate creates,
 * drops and validates the three tables BalanceDetailWrapper, BundleSmallDto and AuthInfo. The same
 * tables are registered with the invalidation tracker, and the DAOs are built lazily as
 * per-instance singletons. Table names, column definitions and the identity hash appear in several
 * places here and must agree, because Room checks the stored hash and the validated schema against
 * these definitions when it opens a database file.
 */
package com.smile.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AuthDao;
import dao.AuthDaoImpl;
import dao.BundleDao;
import dao.BundleDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SmileDatabase_Impl extends SmileDatabase {
  // Volatile so that the unsynchronized first read in the accessor sees a fully published instance
  // created on another thread.
  private volatile BundleDao bundleDao;

  private volatile AuthDao authDao;

  // Builds the open helper for schema version 6
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's 6 is the schema version Room checks the file against. The two strings after
    // the delegate are the current and legacy identity hashes, and the first must equal the value
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Creates all tables
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDetailWrapper` (`id` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BundleSmallDto` (`itemNumber` TEXT NOT NULL, `description` TEXT, `units` TEXT, `unitType` TEXT, `unitCreditSpecificationId` INTEGER, `name` TEXT, `wrapperClass` TEXT, `configuration` TEXT NOT NULL, PRIMARY KEY(`itemNumber`))");
        // AUTOINCREMENT stops SQLite from reusing ids of deleted AuthInfo rows. The separate index
        // on id must also be declared in onValidateSchema, which expects index_AuthInfo_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AuthInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `smileNumber` TEXT NOT NULL, `activationCode` BLOB NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AuthInfo_id` ON `AuthInfo` (`id`)");
        // room_master_table holds a single row with id 42 recording the identity hash. INSERT OR
        // REPLACE overwrites that row, so later opens compare against the current hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7258a9945aa49dbe52e5b237826e018')");
      }

      // Drops all tables
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BalanceDetailWrapper`");
        db.execSQL("DROP TABLE IF EXISTS `BundleSmallDto`");
        db.execSQL("DROP TABLE IF EXISTS `AuthInfo`");
        // After the drops, each registered callback is told a destructive migration happened.
        // mCallbacks may be null when no callbacks were added, hence the guard.
        final List<? extends RoomDatabase.Callback> _callbacks = SmileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = SmileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is initialised because the tracker
        // works on this connection. User callbacks run last so they see a fully set-up database.
        SmileDatabase_Impl.this.mDatabase = db;
        SmileDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = SmileDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before migrating. This schema declares no FTS tables, as
        // the empty shadow-table map in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Validates the existing schema against the expected tables
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column is (name, type, notNull, primary-key position, default, origin). For
        // example, id is INTEGER, not null and position 1 of the key, while account is nullable
        // and outside the key. The expected TableInfo is then compared with what TableInfo.read
        // finds in the file.
        final HashMap<String, TableInfo.Column> _columnsBalanceDetailWrapper = new HashMap<>(2);
        _columnsBalanceDetailWrapper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBalanceDetailWrapper.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBalanceDetailWrapper = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesBalanceDetailWrapper = new HashSet<>(0);
        final TableInfo _infoBalanceDetailWrapper = new TableInfo("BalanceDetailWrapper", _columnsBalanceDetailWrapper, _foreignKeysBalanceDetailWrapper, _indicesBalanceDetailWrapper);
        final TableInfo _existingBalanceDetailWrapper = TableInfo.read(db, "BalanceDetailWrapper");
        // Validation stops at the first mismatching table and returns a failed result listing the
        // expected and found definitions. Tables are checked in the order BalanceDetailWrapper,
        // BundleSmallDto, AuthInfo.
        if (!_infoBalanceDetailWrapper.equals(_existingBalanceDetailWrapper)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceDetailWrapper(com.smile.common.models.BalanceDetailWrapper).\n"
                  + " Expected:\n" + _infoBalanceDetailWrapper + "\n"
                  + " Found:\n" + _existingBalanceDetailWrapper);
        }
        final HashMap<String, TableInfo.Column> _columnsBundleSmallDto = new HashMap<>(8);
        _columnsBundleSmallDto.put("itemNumber", new TableInfo.Column("itemNumber", "TEXT", true, 1, null, 1));
        _columnsBundleSmallDto.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("units", new TableInfo.Column("units", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("unitType", new TableInfo.Column("unitType", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("unitCreditSpecificationId", new TableInfo.Column("unitCreditSpecificationId", "INTEGER", false, 0, null, 1));
        _columnsBundleSmallDto.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("wrapperClass", new TableInfo.Column("wrapperClass", "TEXT", false, 0, null, 1));
        // configuration is the only non-key column here marked not null, matching its CREATE
        // TABLE. Changing nullability in one place but not the other makes validation fail.
        _columnsBundleSmallDto.put("configuration", new TableInfo.Column("configuration", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBundleSmallDto = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesBundleSmallDto = new HashSet<>(0);
        final TableInfo _infoBundleSmallDto = new TableInfo("BundleSmallDto", _columnsBundleSmallDto, _foreignKeysBundleSmallDto, _indicesBundleSmallDto);
        final TableInfo _existingBundleSmallDto = TableInfo.read(db, "BundleSmallDto");
        if (!_infoBundleSmallDto.equals(_existingBundleSmallDto)) {
          return new RoomOpenHelper.ValidationResult(false, "BundleSmallDto(com.smile.common.models.BundleSmallDto).\n"
                  + " Expected:\n" + _infoBundleSmallDto + "\n"
                  + " Found:\n" + _existingBundleSmallDto);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthInfo = new HashMap<>(3);
        _columnsAuthInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAuthInfo.put("smileNumber", new TableInfo.Column("smileNumber", "TEXT", true, 0, null, 1));
        _columnsAuthInfo.put("activationCode", new TableInfo.Column("activationCode", "BLOB", true, 0, null, 1));
        final HashSet _foreignKeysAuthInfo = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesAuthInfo = new HashSet<>(1);
        // Non-unique index over id only, ascending; it must match the CREATE INDEX in
        // createAllTables.
        _indicesAuthInfo.add(new TableInfo.Index("index_AuthInfo_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoAuthInfo = new TableInfo("AuthInfo", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo);
        final TableInfo _existingAuthInfo = TableInfo.read(db, "AuthInfo");
        if (!_infoAuthInfo.equals(_existingAuthInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AuthInfo(com.obderen.common.data.database.dto.DbAuthInfo).\n"
                  + " Expected:\n" + _infoAuthInfo + "\n"
                  + " Found:\n" + _existingAuthInfo);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a7258a9945aa49dbe52e5b237826e018", "342b0e9102b1f1e21937a284b1f919b1");
    // The file name comes from the Room configuration, and the configured factory builds the
    // actual SQLite helper around the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; the three names
    // passed are the tables whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BalanceDetailWrapper","BundleSmallDto","AuthInfo");
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its generated implementation reports
    // needing, so Room can check they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BundleDao.class, BundleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AuthDao.class, AuthDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because this deletes every row and may vacuum the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BalanceDetailWrapper`");
      _db.execSQL("DELETE FROM `BundleSmallDto`");
      _db.execSQL("DELETE FROM `AuthInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, a full WAL checkpoint flushes the log into the main file, and VACUUM then
      // shrinks it. VACUUM is skipped while an outer transaction is still open on this connection,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are registered; each call returns a new empty
    // collection.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public BundleDao bundleDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is built. The second check
    // inside synchronized(this) makes sure only one BundleDaoImpl is created when threads race.
    if (bundleDao != null) {
      return bundleDao;
    } else {
      synchronized(this) {
        if(bundleDao == null) {
          bundleDao = new BundleDaoImpl(this);
        }
        return bundleDao;
      }
    }
  }

  @Override
  public AuthDao authDao() {
    // Same lazy, double-checked pattern as bundleDao, yielding one AuthDaoImpl per database
    // instance.
    if (authDao != null) {
      return authDao;
    } else {
      synchronized(this) {
        if(authDao == null) {
          authDao = new AuthDaoImpl(this);
        }
        return authDao;
      }
    }
  }
}

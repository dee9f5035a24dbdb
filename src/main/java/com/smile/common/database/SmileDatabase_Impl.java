package com.smile.common.database;

import E0.q_2;
import E0.s_2;

import androidx.room.InvalidationTracker;

import dao.AuthDao;
import dao.AuthDaoImpl;
import dao.BundleDao;
import dao.BundleDaoImpl;
import dao.ObserverDao;
import dao.StateObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database: table creation, schema checks, change tracking and lazily built DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmileDatabase_Impl extends SmileDatabase {
  private volatile BundleDao bundleDao;

  private volatile AuthDao authDao;

  // Builds the open helper for schema version 6
  @Override
  protected I0.h_2 j(final E0.f_2 config) {
    // The first hash is the one written into room_master_table on creation. Both hashes must
    // change together with the version whenever a table changes.
    final s_2 _openCallback = new s_2(config, new s_2.b_2(6) {
      // Creates all tables
      @Override
      public void a(final I0.g_2 db) {
        db.r("CREATE TABLE IF NOT EXISTS `BalanceDetailWrapper` (`id` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`id`))");
        db.r("CREATE TABLE IF NOT EXISTS `BundleSmallDto` (`itemNumber` TEXT NOT NULL, `description` TEXT, `units` TEXT, `unitType` TEXT, `unitCreditSpecificationId` INTEGER, `name` TEXT, `wrapperClass` TEXT, `configuration` TEXT NOT NULL, PRIMARY KEY(`itemNumber`))");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        db.r("CREATE TABLE IF NOT EXISTS `AuthInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `smileNumber` TEXT NOT NULL, `activationCode` BLOB NOT NULL)");
        db.r("CREATE INDEX IF NOT EXISTS `index_AuthInfo_id` ON `AuthInfo` (`id`)");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps a single row if this runs again.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7258a9945aa49dbe52e5b237826e018')");
      }

      // Drops all tables
      @Override
      public void b(final I0.g_2 db) {
        db.r("DROP TABLE IF EXISTS `BalanceDetailWrapper`");
        db.r("DROP TABLE IF EXISTS `BundleSmallDto`");
        db.r("DROP TABLE IF EXISTS `AuthInfo`");
        // After dropping the tables, registered callbacks are also notified. The list is null when
        // none were registered, hence the check.
        final List<q_2.b_2> _callbacks = SmileDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final I0.g_2 db) {
        final List<q_2.b_2> _callbacks = SmileDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final I0.g_2 db) {
        // The open handle is stored first, so the calls below already see the open database.
        SmileDatabase_Impl.this.a = db;
        SmileDatabase_Impl.this.x(db);
        final List<q_2.b_2> _callbacks = SmileDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final I0.g_2 db) {
      }

      @Override
      public void f(final I0.g_2 db) {
        G0.b_2.a(db);
      }

      // Validates the existing schema against the expected tables
      @Override
      public s_2.c_2 g(final I0.g_2 db) {
        // The expected shapes below must match the CREATE statements above column for column. A
        // mismatch returns failure with both shapes in the message.
        final HashMap<String, G0.d_2.a_2> _columnsBalanceDetailWrapper = new HashMap<>(2);
        _columnsBalanceDetailWrapper.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBalanceDetailWrapper.put("account", new G0.d_2.a_2("account", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBalanceDetailWrapper = new HashSet<>(0);
        final HashSet<G0.d_2.e_2> _indicesBalanceDetailWrapper = new HashSet<>(0);
        final G0.d_2 _infoBalanceDetailWrapper = new G0.d_2("BalanceDetailWrapper", _columnsBalanceDetailWrapper, _foreignKeysBalanceDetailWrapper, _indicesBalanceDetailWrapper);
        final G0.d_2 _existingBalanceDetailWrapper = G0.d_2.a(db, "BalanceDetailWrapper");
        // Tables are checked in order, and the first mismatch returns at once; later tables go
        // unchecked.
        if (!_infoBalanceDetailWrapper.equals(_existingBalanceDetailWrapper)) {
          return new s_2.c_2(false, "BalanceDetailWrapper(com.smile.common.models.BalanceDetailWrapper).\n"
                  + " Expected:\n" + _infoBalanceDetailWrapper + "\n"
                  + " Found:\n" + _existingBalanceDetailWrapper);
        }
        final HashMap<String, G0.d_2.a_2> _columnsBundleSmallDto = new HashMap<>(8);
        _columnsBundleSmallDto.put("itemNumber", new G0.d_2.a_2("itemNumber", "TEXT", true, 1, null, 1));
        _columnsBundleSmallDto.put("description", new G0.d_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("units", new G0.d_2.a_2("units", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("unitType", new G0.d_2.a_2("unitType", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("unitCreditSpecificationId", new G0.d_2.a_2("unitCreditSpecificationId", "INTEGER", false, 0, null, 1));
        _columnsBundleSmallDto.put("name", new G0.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("wrapperClass", new G0.d_2.a_2("wrapperClass", "TEXT", false, 0, null, 1));
        _columnsBundleSmallDto.put("configuration", new G0.d_2.a_2("configuration", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBundleSmallDto = new HashSet<>(0);
        final HashSet<G0.d_2.e_2> _indicesBundleSmallDto = new HashSet<>(0);
        final G0.d_2 _infoBundleSmallDto = new G0.d_2("BundleSmallDto", _columnsBundleSmallDto, _foreignKeysBundleSmallDto, _indicesBundleSmallDto);
        final G0.d_2 _existingBundleSmallDto = G0.d_2.a(db, "BundleSmallDto");
        if (!_infoBundleSmallDto.equals(_existingBundleSmallDto)) {
          return new s_2.c_2(false, "BundleSmallDto(com.smile.common.models.BundleSmallDto).\n"
                  + " Expected:\n" + _infoBundleSmallDto + "\n"
                  + " Found:\n" + _existingBundleSmallDto);
        }
        final HashMap<String, G0.d_2.a_2> _columnsAuthInfo = new HashMap<>(3);
        _columnsAuthInfo.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAuthInfo.put("smileNumber", new G0.d_2.a_2("smileNumber", "TEXT", true, 0, null, 1));
        _columnsAuthInfo.put("activationCode", new G0.d_2.a_2("activationCode", "BLOB", true, 0, null, 1));
        final HashSet _foreignKeysAuthInfo = new HashSet<>(0);
        final HashSet<G0.d_2.e_2> _indicesAuthInfo = new HashSet<>(1);
        // This mirrors index_AuthInfo_id from the create step; changing one without the other
        // fails the check.
        _indicesAuthInfo.add(new G0.d_2.e_2("index_AuthInfo_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final G0.d_2 _infoAuthInfo = new G0.d_2("AuthInfo", _columnsAuthInfo, _foreignKeysAuthInfo, _indicesAuthInfo);
        final G0.d_2 _existingAuthInfo = G0.d_2.a(db, "AuthInfo");
        if (!_infoAuthInfo.equals(_existingAuthInfo)) {
          return new s_2.c_2(false, "AuthInfo(com.obderen.common.data.database.dto.DbAuthInfo).\n"
                  + " Expected:\n" + _infoAuthInfo + "\n"
                  + " Found:\n" + _existingAuthInfo);
        }
        return new s_2.c_2(true, null);
      }
    }, "a7258a9945aa49dbe52e5b237826e018", "342b0e9102b1f1e21937a284b1f919b1");
    final I0.h_2.b_2 _sqliteConfig = I0.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final I0.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All three tables are tracked for changes; there are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BalanceDetailWrapper","BundleSmallDto","AuthInfo");
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BundleDao.class, BundleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ObserverDao.class, StateObserver.getRequiredConverters());
    _typeConvertersMap.put(AuthDao.class, AuthDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set q() {
    // Empty: no auto-migration specs are defined.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List l(final Map autoMigrationSpecs) {
    // Empty: no auto-migrations exist, so version changes rely on other handling.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public BundleDao bundleDao() {
    // Double-checked lazy creation. volatile makes the unlocked read see a fully built DAO, and
    // the lock ensures only one is created per database instance.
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
    // Same lazy, single-instance pattern as bundleDao().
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

/*
 * Implements the billing database's schema for Room: it creates two tables, checks their shape on
 * open, tracks changes to them and hands out DAOs created on first use. Room calls
 * createOpenHelper during initialisation. Its delegate creates the tables for a fresh file, drops
 * them on destructive migration and compares them with the expected columns when the file is
 * opened. clearAllTables empties both tables in one transaction. Each DAO getter caches its object
 * in a volatile field, using double-checked locking on this database object.
 */
package app.meldazo.billing.billingdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.meldazo.billing.billingdb2.PremiumDao;
import app.meldazo.billing.billingdb2.PremiumDaoImpl;
import app.meldazo.billing.billingdb2.PurchaseDao;
import app.meldazo.billing.billingdb2.PurchaseDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBillingDb_Impl extends LocalBillingDb {
    
  // Holds the object returned by purchaseDao, created on first call. It is volatile so the
  // unlocked read in the getter sees only a fully built instance.
  public volatile PremiumDao _purchaseDao;
  
  // Holds the object returned by premiumDao, cached the same way as the field above.
  public volatile PurchaseDao _premiumDao;
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. If the stored version differs, Room migrates, and
    // with the builder's destructive fallback that means dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_table` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored here must equal the first string passed to RoomOpenHelper below. Room
        // compares the two when opening, and a mismatch means the file was made for a different
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2adc27e730ab463662de496adea6fdae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        _db.execSQL("DROP TABLE IF EXISTS `premium_table`");
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added, in which case the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker is set up on it before any onOpen
        // callback runs, so callbacks work with a fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, type, notNull, position in the primary key and default
        // value. Position 1 marks id as the first (and only) key column, and 0 means data is not
        // part of the key.
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
        // TableInfo equality compares columns, foreign keys and indices. Any difference returns an
        // invalid result carrying both descriptions, and Room then fails the open with that
        // message.
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(app.meldazo.billing.billingdb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPremiumTable = new HashMap<String, TableInfo.Column>(2);
        // Here entitled has key position 0 and id has 1, so the expected primary key is id alone,
        // matching PRIMARY KEY(`id`) in createAllTables.
        _columnsPremiumTable.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPremiumTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPremiumTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPremiumTable = new TableInfo("premium_table", _columnsPremiumTable, _foreignKeysPremiumTable, _indicesPremiumTable);
        final TableInfo _existingPremiumTable = TableInfo.read(_db, "premium_table");
        if (! _infoPremiumTable.equals(_existingPremiumTable)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_table(app.meldazo.billing.billingdb.Premium).\n"
                  + " Expected:\n" + _infoPremiumTable + "\n"
                  + " Found:\n" + _existingPremiumTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2adc27e730ab463662de496adea6fdae", "2dc6d26d962faa1a2045f999aaf90988");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, and the open callback above runs through
    // the helper it creates when the file is first opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are watched, so observable queries on either are re-run after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase_table","premium_table");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `premium_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM then shrinks it, but only when no outer transaction is still open, since VACUUM
      // cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PremiumDao purchaseDao() {
    // This is the fast path: once the field is set, no lock is taken.
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so two threads that both saw null still create only
        // one instance.
        if(_purchaseDao == null) {
          _purchaseDao = new PremiumDaoImpl(this);
        }
        return _purchaseDao;
      }
    }
  }

  @Override
  public PurchaseDao premiumDao() {
    if (_premiumDao != null) {
      return _premiumDao;
    } else {
      // The same locking as purchaseDao, on the same monitor, so both getters serialise their
      // first creation.
      synchronized(this) {
        if(_premiumDao == null) {
          _premiumDao = new PurchaseDaoImpl(this);
        }
        return _premiumDao;
      }
    }
  }
}

/*
 * Implements the app's Room database at schema version 2, with the tables favorites_data and
 * rasp_data. createOpenHelper supplies a delegate that creates, drops, opens and validates these
 * tables, and a version-1 file is brought up through the single step from getAutoMigrations.
 * Changes to either table are reported through the InvalidationTracker from
 * createInvalidationTracker. RaspDataDao is created lazily, once per database instance.
 */
package com.example.studgasurasp.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.studgasurasp.interfaces.RaspDataDao;
import com.example.studgasurasp.interfaces.RaspDataDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * getRaspDataDao reads this without the lock first; volatile makes a DAO assigned inside the
     * synchronized block visible to other threads.
     */
    private volatile RaspDataDao _raspDataDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 is the schema version, and a version-1 file reaches it through the 1-to-2
        // migration from getAutoMigrations.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This runs only for a new file, so both tables are created here in their
                // version-2 shape. rasp_data must keep the same columns as the 1-to-2 migration,
                // because onValidateSchema checks both paths against one expected layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `apiId` INTEGER NOT NULL, `name` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rasp_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `typeId` INTEGER NOT NULL, `raspData` TEXT NOT NULL, `date` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stores the same identity string that is passed as the first hash to the
                // RoomOpenHelper constructor below, so later opens can confirm that the file
                // matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '656b7c9eac61c7243f8bcac282ea5ef9')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `favorites_data`");
                _db.execSQL("DROP TABLE IF EXISTS `rasp_data`");
                // After the tables are dropped, registered callbacks are told that a destructive
                // migration wiped the data; room_master_table is not dropped.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback _callback : list) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback _callback : list) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and invalidation tracker are set before the callbacks run, so a
                // callback's onOpen can already query through this instance.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback _callback : list) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This clears full-text-search sync triggers before any migration step alters
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column gives its name, type affinity, not-null flag and position in the
                // primary key (1 for id, 0 for the other columns).
                HashMap<String, TableInfo.Column> _columnsFavoritesData = new HashMap<>(4);
                _columnsFavoritesData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoritesData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsFavoritesData.put("apiId", new TableInfo.Column("apiId", "INTEGER", true, 0, null, 1));
                _columnsFavoritesData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesData = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFavoritesData = new HashSet<>(0);
                TableInfo _infoFavoritesData = new TableInfo("favorites_data", _columnsFavoritesData, _foreignKeysFavoritesData, _indicesFavoritesData);
                TableInfo _existingFavoritesData = TableInfo.read(_db, "favorites_data");
                // The expected layout is compared with what TableInfo.read finds in the file. The
                // first mismatch stops validation and puts both layouts in the message, so
                // rasp_data is checked only once favorites_data passes.
                if (!_infoFavoritesData.equals(_existingFavoritesData)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorites_data(com.example.studgasurasp.data.FavoritesData).\n Expected:\n" + _infoFavoritesData + "\n Found:\n" + _existingFavoritesData);
                }
                HashMap<String, TableInfo.Column> _columnsRaspData = new HashMap<>(5);
                _columnsRaspData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRaspData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsRaspData.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
                _columnsRaspData.put("raspData", new TableInfo.Column("raspData", "TEXT", true, 0, null, 1));
                _columnsRaspData.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRaspData = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRaspData = new HashSet<>(0);
                TableInfo _infoRaspData = new TableInfo("rasp_data", _columnsRaspData, _foreignKeysRaspData, _indicesRaspData);
                TableInfo _existingRaspData = TableInfo.read(_db, "rasp_data");
                if (!_infoRaspData.equals(_existingRaspData)) {
                    return new RoomOpenHelper.ValidationResult(false, "rasp_data(com.example.studgasurasp.data.RaspData).\n Expected:\n" + _infoRaspData + "\n Found:\n" + _existingRaspData);
                }
                // Both tables matched, so opening proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "656b7c9eac61c7243f8bcac282ea5ef9", "f70078c0bc197542af832ade039ed295");
        // The SQLite configuration takes the context and file name from the Room config and
        // attaches the open callback above; the configured factory then creates the helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Both tables are observed for changes; the empty maps mean there are no shadow tables or
        // views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites_data", "rasp_data");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This must not run on the main thread, because it deletes and vacuums synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `favorites_data`");
            _db.execSQL("DELETE FROM `rasp_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint flushes the deletions into the main
            // file. VACUUM cannot run inside a transaction, so it is skipped while an outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // This records which converter classes RaspDataDao needs, so Room can match them against
        // the converters it is given.
        _typeConvertersMap.put(RaspDataDao.class, RaspDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty because the single auto-migration needs no spec class.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<>();
        // Only the 1-to-2 step exists, and the spec map goes unused because that step takes no
        // spec.
        _autoMigrations.add(new AppDatabase_AutoMigration_1_2_Impl());
        return _autoMigrations;
    }

    @Override // com.example.studgasurasp.data.AppDatabase
    public RaspDataDao getRaspDataDao() {
        // This is the fast path without locking once the DAO exists; the second null check inside
        // the lock stops two threads from each creating one.
        if (this._raspDataDao != null) {
            return this._raspDataDao;
        }
        synchronized (this) {
            if (this._raspDataDao == null) {
                this._raspDataDao = new RaspDataDao_Impl(this);
            }
            return this._raspDataDao;
        }
    }
}

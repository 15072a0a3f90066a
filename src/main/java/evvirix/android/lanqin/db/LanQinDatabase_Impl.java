/*
 * Implements the Room database that holds a single `log-text` table. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 1, which creates, drops and validates that table. On
 * open, the delegate stores the live connection and starts invalidation tracking before running
 * any registered callbacks. logDao lazily builds one LogTextDao_Impl that is shared by every
 * caller and bound to this database. clearAllTables empties the table inside a transaction, then
 * checkpoints and compacts the file.
 */
package evvirix.android.lanqin.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LanQinDatabase_Impl extends LanQinDatabase {
    /**
     * Written only under the lock in logDao; volatile so a thread taking the unlocked fast path
     * sees a fully built DAO.
     */
    private volatile LogTextDao logTextDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version; the first of the two strings after
        // the delegate is the same value written into room_master_table below.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is nullable in the DDL, but as INTEGER PRIMARY KEY SQLite fills it with a new
                // rowid when NULL is inserted, and AUTOINCREMENT keeps ids of deleted rows from
                // being reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log-text` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same string passed as the first hash to RoomOpenHelper; OR
                // REPLACE makes re-running this statement leave a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"121b280c7704faf314f76e6b831b3dd7\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `log-text`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (LanQinDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanQinDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        LanQinDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker initialized before any
                // callback runs, so callbacks already see a database with tracking in place.
                LanQinDatabase_Impl.this.mDatabase = _db;
                LanQinDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LanQinDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanQinDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        LanQinDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape: id is a nullable INTEGER at primary-key position 1, content and
                // time are NOT NULL with no key position, and there are no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> _columnsLogText = new HashMap(3);
                _columnsLogText.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsLogText.put("content", new TableInfo.Column("content", "TEXT", true, 0));
                _columnsLogText.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysLogText = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLogText = new HashSet(0);
                TableInfo _infoLogText = new TableInfo("log-text", _columnsLogText, _foreignKeysLogText, _indicesLogText);
                TableInfo _existingLogText = TableInfo.read(_db, "log-text");
                // Any difference, such as a missing column or changed nullability, aborts opening,
                // and both the expected and found schemas are put in the message.
                if (!_infoLogText.equals(_existingLogText)) {
                    throw new IllegalStateException("Migration didn't properly handle log-text(evvirix.android.lanqin.db.LogTextEntity).\n Expected:\n" + _infoLogText + "\n Found:\n" + _existingLogText);
                }
            }
        }, "121b280c7704faf314f76e6b831b3dd7", "4d9e5dab8e5732dbb83b7467356774f8");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only `log-text` is tracked, so observers are told of writes to that table alone.
        return new InvalidationTracker(this, "log-text");
    }

    @Override
    public LogTextDao logDao() {
        if (this.logTextDao != null) {
            return this.logTextDao;
        } else {
            // The second null check under the lock stops two racing threads from each building a
            // DAO; both get the same instance.
            synchronized (this) {
                if (this.logTextDao == null) {
                    this.logTextDao = new LogTextDao_Impl(this);
                }

                return this.logTextDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and vacuum below run
        // synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log-text`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the DELETE failed; the cursor is closed at once, since only the
            // checkpoint's side effect of moving WAL contents into the main file matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while the caller still
            // holds an outer one; otherwise it shrinks the file after the delete.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}

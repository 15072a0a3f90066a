/*
 * Implements LogTextDao over the Room database it is given, turning LogTextEntity objects into SQL
 * on the `log-text` table and back. Two statement adapters, built once in the constructor, bind
 * entity fields for insert-or-replace and for delete-by-id. Each write method wraps its adapter
 * call in a transaction that commits only if the call returns normally. queryPage reads one page
 * through a pooled query and maps each cursor row into a new entity.
 */
package evvirix.android.lanqin.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class LogTextDao_Impl implements LogTextDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    public LogTextDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<LogTextEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LogTextEntity value) {
                // A null id binds NULL, so SQLite assigns the next AUTOINCREMENT id; a set id
                // replaces any row already holding that id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                // A null content binds NULL, which the NOT NULL column rejects, so that insert
                // fails.
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContent());
                }

                stmt.bindLong(3, value.getTime());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `log-text`(`id`,`content`,`time`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LogTextEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, LogTextEntity value) {
                // Only the id is bound; a null id matches no row, because `id` = NULL is never
                // true, so that delete counts 0.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

            }

            @Override
            public String createQuery() {
                return "DELETE FROM `log-text` WHERE `id` = ?";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<LogTextEntity> __entities) {
        // All inserts share one transaction: if any row fails, endTransaction rolls back the rows
        // already written in this call.
        this.db.beginTransaction();

        List _result;
        try {
            // The new row ids come back in the same order as the input entities.
            _result = this.insertionAdapter.insertAndReturnIdsList(__entities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return _result;
    }

    @Override
    public int delete(LogTextEntity log) {
        this.db.beginTransaction();

        int _total = 0;
        try {
            // handle returns how many rows the DELETE changed, which is 0 or 1 because id is the
            // primary key.
            int _item = this.deletionAdapter.handle(log) + 0;
            _total += _item;
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return _total;
    }

    @Override
    public int deleteAll(List<LogTextEntity> logs) {
        this.db.beginTransaction();

        int _total = 0;
        try {
            // handleMultiple runs the DELETE once per entity and sums the changed-row counts; for
            // example, three entities where one id is absent give 2.
            int _item = this.deletionAdapter.handleMultiple(logs) + 0;
            _total += _item;
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

        return _total;
    }

    @Override
    public List<LogTextEntity> queryPage(int size, int page) {
        // the offset is page * size
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM `log-text` LIMIT ? OFFSET ?*?", 3);
        // Both values are widened to long before binding, so SQLite computes page * size in 64-bit
        // integers rather than in Java int arithmetic. Example: size 20 and page 2 bind 20, 2, 20,
        // which gives LIMIT 20 OFFSET 40.
        long _tmpSize = (long) size;
        _sql.bindLong(1, _tmpSize);
        long _tmpPage = (long) page;
        _sql.bindLong(2, _tmpPage);
        _sql.bindLong(3, _tmpSize);
        // Runs synchronously on the calling thread; the finally block closes the cursor and
        // releases the pooled query even if mapping throws.
        Cursor _cursor = this.db.query(_sql);

        List _rows;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            List _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                LogTextEntity _item1 = new LogTextEntity();
                Long _tmp;
                // id is read into a nullable Long to match the entity field; content and time are
                // read directly because the schema marks them NOT NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfId);
                }

                _item1.setId(_tmp);
                _item1.setContent(_cursor.getString(_cursorIndexOfContent));
                _item1.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.add(_item1);
            }

            _rows = _result;
        } finally {
            _cursor.close();
            _sql.release();
        }

        return _rows;
    }
}

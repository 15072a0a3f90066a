/*
 * Room data access for log-text rows: a batch insert that replaces rows with a clashing key,
 * deletes by entity, and paged reads.
 */
package evvirix.android.lanqin.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface LogTextDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(logs: List<LogTextEntity>): List<Long>

    @Delete
    fun deleteAll(logs: List<LogTextEntity>): Int

    @Delete
    fun delete(entity: LogTextEntity): Int

    /**
     * Pages are zero-based, so size 50 and page 2 skip 100 rows and return rows 101 to 150; with
     * no ORDER BY, rows come in whatever order SQLite yields.
     */
    @Query("SELECT * FROM `log-text` LIMIT :size OFFSET :page*:size")
    fun queryPage(size: Int, page: Int): List<LogTextEntity>
}

/*
 * Inserts log rows through the DAO and returns how many came back with a positive row id, or 0 if
 * the insert throws.
 */
package evvirix.android.lanqin.sync

import evvirix.android.lanqin.db.LanQinDatabase
import evvirix.android.lanqin.db.LogTextEntity

object LogDatabaseWriter {
    fun save(logs: List<LogTextEntity>, db: LanQinDatabase): Int {
        var ret = 0
        try {
            ret = db.logDao().insertAll(logs).filter { it > 0 }.size
        } catch (ex: Exception) {
        }
        return ret
    }
}

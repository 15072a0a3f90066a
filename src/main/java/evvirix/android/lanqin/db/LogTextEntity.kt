package evvirix.android.lanqin.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The hyphen in this name means queries must quote it with backticks.
 */
@Entity(tableName = "log-text")
data class LogTextEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null,
    @ColumnInfo(name = "content")
    var content: String = "",
    @ColumnInfo(name = "time")
    var time: Long = 0L,
) {
    companion object
}

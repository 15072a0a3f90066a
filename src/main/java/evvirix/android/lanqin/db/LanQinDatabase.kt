/*
 * Declares the Room database that holds the log-text table at schema version 1, with schema export
 * off, and builds it on the application context under a fixed database name.
 */
package evvirix.android.lanqin.db

import android.app.Application
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase

@Database(entities = [LogTextEntity::class], exportSchema = false, version = 1)
abstract class LanQinDatabase : RoomDatabase() {
    abstract fun logDao(): LogTextDao

    companion object {
        /**
         * Each call builds a new database instance, and no migrations are added to the builder.
         */
        fun create(app: Application): LanQinDatabase {
            return Room
                .databaseBuilder(app, LanQinDatabase::class.java, "LanQin-DB")
                .build()
        }
    }
}

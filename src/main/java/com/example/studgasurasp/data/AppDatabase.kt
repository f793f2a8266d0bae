/*
 * Room database holding the favourites and the stored schedule copy, opened once per process and
 * shared.
 */
package com.example.studgasurasp.data

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.studgasurasp.interfaces.RaspDataDao

/**
 * The move to version 2 is automatic; DatabaseTest opens a version-1 file that has only
 * favorites_data, keeps its rows and then reads and writes rasp_data.
 */
@Database(
    entities = [FavoritesData::class, RaspData::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
@TypeConverters(RaspDataConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getRaspDataDao(): RaspDataDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** Rasp reads and writes the stored schedule on the main thread, so that is allowed. */
        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: once the instance is built, the volatile read skips the
            // lock, and the second check inside the lock stops two threads from each building a
            // database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "rasp_database"
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }
}

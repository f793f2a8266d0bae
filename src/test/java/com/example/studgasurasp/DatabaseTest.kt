/*
 * Checks that AppDatabase upgrades a version-1 file in place and that a stored schedule copy reads
 * back equal.
 */
package com.example.studgasurasp

import android.database.sqlite.SQLiteDatabase
import com.example.studgasurasp.data.AppDatabase
import com.example.studgasurasp.data.FavoritesData
import com.example.studgasurasp.data.RaspData
import org.junit.Assert.assertEquals
import org.junit.Test

class DatabaseTest : AppTest() {
    @Test
    fun upgradesASchemaOneDatabaseKeepingItsFavourites() {
        val file = context.getDatabasePath("rasp_database")
        file.parentFile!!.mkdirs()
        // Builds the version-1 file by hand, with only the favourites table, at the path Room
        // opens for the name rasp_database.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `apiId` INTEGER NOT NULL, `name` TEXT NOT NULL)")
            db.execSQL("INSERT INTO favorites_data (type, apiId, name) VALUES (?, ?, ?)", arrayOf<Any>("teacher", 21, "Петрова А.С."))
            db.version = 1
        }
        val dao = AppDatabase.getDatabase(context).getRaspDataDao()
        // The upgrade must keep the row, and id 1 is the key AUTOINCREMENT gave it.
        assertEquals(listOf(FavoritesData(1, "teacher", 21, "Петрова А.С.")), dao.getFavoritesData())

        val copy = listOf(lesson("2026-12-14", 1, "лек Предмет"))
        // Id 0 lets the database choose the key; the lesson list then passes through
        // RaspDataConverter both ways.
        dao.insertRaspData(RaspData(0, "teacher", 21, copy, "14.12.2026"))
        assertEquals(copy, dao.getRaspData("teacher", 21)!!.raspData)
    }
}

/*
 * Upgrades a version-1 database to version 2 by adding the rasp_data table with the same columns
 * AppDatabase_Impl creates and validates; IF NOT EXISTS leaves an existing table untouched.
 */
package com.example.studgasurasp.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_1_2_Impl extends Migration {
    public AppDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rasp_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `typeId` INTEGER NOT NULL, `raspData` TEXT NOT NULL, `date` TEXT NOT NULL)");
    }
}

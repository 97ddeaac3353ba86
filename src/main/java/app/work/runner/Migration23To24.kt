/*
 * Upgrades the schema from version 23 to 24 by adding a nullable integer column to the WorkSpec
 * table; existing rows get NULL.
 */
package app.work.runner

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase as SQLiteConnection

/**
 * Migration to add [WorkSpec.backoffOnSystemInterruptions] into the database.
 */
internal class Migration23To24 : Migration(23, 24) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `WorkSpec` ADD COLUMN "
                + "`backoff_on_system_interruptions` INTEGER DEFAULT NULL"
        )
    }
}

package database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * Reads and writes the tables of one SDK instance's database.
 */
class DbAdapter(private val database: SQLiteDatabase) {

    /** Returns the new row's id, or -1 when the row could not be written. */
    fun insert(tableName: String, contentValues: ContentValues): Long =
        database.insert(tableName, null, contentValues)

    fun close() {
        database.close()
    }
}

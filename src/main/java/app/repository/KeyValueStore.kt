/*
 * Keeps one string value per key in the KEY_VALUE_STORE table, stamping each write with
 * Clock.currentMillis(). put looks the key up with getEntity and then either updates the existing
 * row or inserts a new one, storing value.toString(). Values are encrypted on write and decrypted
 * on read by EntityMapper. Errors in put, getEntity, insert and update are logged and swallowed,
 * while deleteValue lets adapter errors reach its caller.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import app.db.columns.KeyValueColumns
import app.dbaccess.QueryParams
import app.dbaccess.WhereClause
import app.model3.SdkInstance
import database.DbAdapter
import entity.KeyValueEntity
import utils.Clock

/**
 * Repository for managing Key-Value Storage
 */
internal class KeyValueStore(
    context: Context,
    private val dbAdapter: DbAdapter,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_KeyValueStore"

    private val mapper = EntityMapper(context, sdkInstance)

    fun put(key: String, value: Any) {
        try {
            val keyValueEntity = getEntity(key)

            keyValueEntity?.let {
                // Reuses the existing row's id so the mapper writes the same _id back; the return
                // skips the insert below.
                update(KeyValueEntity(keyValueEntity.id, key, value.toString() , Clock.currentMillis()))
                return
            }
            insert(key, value)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag put() : " }
        }
    }

    /**
     * Returns the first row matching key, or null when there is none or the query throws; put
     * cannot tell these apart, so a failed lookup leads to an insert.
     */
    fun getEntity(key: String) : KeyValueEntity? {
        var cursor: Cursor? = null
        try {

            cursor = dbAdapter.query(
                "KEY_VALUE_STORE",
                QueryParams(
                    KeyValueColumns.columns,
                    where = WhereClause("key = ? ", arrayOf(key))
                )
            )

            // Only the first row is mapped; any further rows with the same key are ignored.
            if(cursor != null && cursor.moveToFirst()) {
                val keyValueEntity = mapper.cursorToKeyValue(cursor);
                return keyValueEntity
            }

        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag get() : " }
        } finally {
            cursor?.close()
        }
        return null;
    }

    fun deleteValue(key: String) {
        dbAdapter.delete("KEY_VALUE_STORE", WhereClause("key = ?", arrayOf(key)))
    }

    private fun insert(key: String, value: Any) {
        try {
            val keyValueEntity = KeyValueEntity(-1, key, value.toString(), Clock.currentMillis())
            val values = mapper.keyValueToContentValues(keyValueEntity)

            dbAdapter.insert("KEY_VALUE_STORE", values)

        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag insert() : " }
        }
    }

    private fun update(data: KeyValueEntity) {
        try {

            val values = mapper.keyValueToContentValues(data)

            // Rows are matched by key, not by _id, and the timestamp is replaced with the time of
            // this write.
            dbAdapter.update(
                "KEY_VALUE_STORE",
                values,
                WhereClause("key = ? ", arrayOf(data.key))
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag update() : " }
        }
    }
}

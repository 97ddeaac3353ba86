/*
 * Copies in-app campaign and stats rows from one database to another when storage moves to
 * encryption. Each row is read by a marshaller bound to the unencrypted SdkInstance and written by
 * one bound to the encrypted instance, so CryptoUtils decrypts with the first and encrypts with
 * the second. migrate copies the campaign table, then the stats table, each in its own try block,
 * so a failure in one still lets the other run. Rows inserted before a failure stay in the target,
 * and each cursor is closed in finally.
 */
package inapp.storage

import android.content.Context
import android.database.Cursor
import app.dbaccess.QueryParams
import app.model3.SdkInstance
import database.DbAdapter
import schema.InAppCampaignTableAttributes
import schema.StatsTableAttributes
import sdk.logging.Logger

/**
 * Helper class to perform the database migration.
 *
 */
internal class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {

    /**
     * Pairs with unencryptedDbAdapter for reads, as encryptedMarshaller pairs with
     * encryptedDbAdapter for writes.
     */
    private val unencryptedMarshaller = DataMarshaller(context, unencryptedSdkInstance)
    private val encryptedMarshaller = DataMarshaller(context, encryptedSdkInstance)
    private val tag = "InApp_9.6.1_DatabaseMigrationHelper"

    /**
     * Performs migration from the NON-encrypted database to the encrypted database.
     */
    fun migrate() {
        migrateInAppV3()
        migrateInAppStats()
    }

    private fun migrateInAppV3() {
        var cursor: Cursor? = null
        try {
            Logger.log(encryptedSdkInstance.logger) {
                "$tag migrateInAppV3Table() : will migrate data"
            }
            // The column list sets the order in which campaignFromCursor reads by index.
            cursor = unencryptedDbAdapter.query(
                "INAPP_V3",
                QueryParams(InAppCampaignTableAttributes.columns, null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val campaign = unencryptedMarshaller.campaignFromCursor(cursor)
                    // The source row's _id carries over, because campaignToContentValues writes
                    // any id other than -1.
                    val contentValues = encryptedMarshaller.campaignToContentValues(campaign)
                    encryptedDbAdapter.insert("INAPP_V3", contentValues)
                } while (cursor.moveToNext())
            }
            Logger.log(encryptedSdkInstance.logger) {
                "$tag migrateInAppV3Table() : migration completed"
            }
        } catch (e: Throwable) {
            Logger.log(encryptedSdkInstance.logger, 1, e) {
                "$tag migrateInAppV3Table() : "
            }
        } finally {
            cursor?.close()
        }
    }

    private fun migrateInAppStats() {
        var cursor: Cursor? = null
        try {
            Logger.log(encryptedSdkInstance.logger) {
                "$tag migrateInAppStatsTable() : will migrate data"
            }
            // StatsTableAttributes.columns must list the columns in the order statFromCursor reads
            // them.
            cursor = unencryptedDbAdapter.query(
                "INAPP_STATS",
                QueryParams(StatsTableAttributes.columns, null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val stat = unencryptedMarshaller.statFromCursor(cursor)
                    // Stat ids carry over the same way as campaign ids.
                    val contentValues = encryptedMarshaller.statToContentValues(stat)
                    encryptedDbAdapter.insert("INAPP_STATS", contentValues)
                } while (cursor.moveToNext())
            }
            Logger.log(encryptedSdkInstance.logger) {
                "$tag migrateInAppStatsTable() : migration completed"
            }
        } catch (e: Throwable) {
            Logger.log(encryptedSdkInstance.logger, 1, e) {
                "$tag migrateInAppStatsTable() : "
            }
        } finally {
            cursor?.close()
        }
    }
}

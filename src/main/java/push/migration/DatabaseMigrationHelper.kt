/*
 * Copies two push tables, PUSH_REPOST_CAMPAIGNS and CAMPAIGNLIST, from one DbAdapter into another.
 * migrate() runs the repost table first and then the campaign list. Each step reads every row
 * through a cursor on the unencrypted adapter and inserts a row built by the mapper tied to the
 * encrypted SdkInstance. Each step catches its own errors, so a failure in the first step still
 * lets the second one run.
 */
package push.migration

import android.content.Context
import android.database.Cursor
import database.DbAdapter
import app.dbaccess.QueryParams
import app.db.columns.CampaignPayloadColumns
import app.db.columns.SentNotificationColumns
import app.model3.SdkInstance

/**
 * Copies push campaign data from the unencrypted database into the encrypted one.
 */
class DatabaseMigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter,
) {

    private val logTag = "PushBase_9.3.2_DatabaseMigrationHelper"

    /**
     * Parses rows using the source instance's settings, while the mapper below builds the values
     * written under the target instance.
     */
    private val unencryptedMapper = CampaignMapper(
        context = context,
        sdkInstance = unencryptedSdkInstance
    )

    private val encryptedMapper = CampaignMapper(
        context = context,
        sdkInstance = encryptedSdkInstance
    )

    /**
     * Errors are only logged and are never reported back to the caller.
     */
    fun migrate() {
        migratePushRepostCampaignsTable()
        migrateCampaignListTable()
    }

    private fun migratePushRepostCampaignsTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.print {
                "$logTag migratePushRepostCampaignsTable() : will migrate data"
            }
            cursor = unencryptedDbAdapter.query(
                tableName = "PUSH_REPOST_CAMPAIGNS",
                queryParams = QueryParams(CampaignPayloadColumns.columns, null)
            )
            // A null or empty cursor inserts nothing, but the completion message below is still
            // logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val pushRepostCampaign = unencryptedMapper.toPushRepostCampaign(cursor)
                    // Rows that the mapper cannot turn into a campaign give null and are skipped,
                    // so the copy goes on.
                    pushRepostCampaign?.let {
                        encryptedDbAdapter.insert(
                            tableName = "PUSH_REPOST_CAMPAIGNS",
                            values = encryptedMapper.toContentValues(it)
                        )
                    }
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.print {
                "$logTag migratePushRepostCampaignsTable() : migration completed"
            }
        } catch (e: Throwable) {
            // Any Throwable stops the remaining rows of this table. Rows already inserted stay in
            // the encrypted database.
            encryptedSdkInstance.logger.print(1, e) {
                "$logTag migratePushRepostCampaignsTable() : "
            }
        } finally {
            // Runs in finally, so the cursor is released both on success and on any error.
            cursor?.close()
        }
    }

    private fun migrateCampaignListTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.print {
                "$logTag migrateCampaignListTable() : will migrate data"
            }
            cursor = unencryptedDbAdapter.query(
                tableName = "CAMPAIGNLIST",
                queryParams = QueryParams(SentNotificationColumns.columns, null)
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Columns are read by position in the SentNotificationColumns projection:
                    // index 1 is the push id, 2 the timestamp, 3 the expiry and 4 the campaign id.
                    // Index 0 is not copied.
                    encryptedDbAdapter.insert(
                        tableName = "CAMPAIGNLIST",
                        values = encryptedMapper.toCampaignListContentValues(
                            pushId = cursor.getString(1),
                            timestamp = cursor.getLong(2),
                            campaignId = cursor.getString(4),
                            expiry = cursor.getLong(3),
                        )
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.print {
                "$logTag migrateCampaignListTable() : migration completed"
            }
        } catch (e: Throwable) {
            encryptedSdkInstance.logger.print(1, e) {
                "$logTag migrateCampaignListTable() : "
            }
        } finally {
            cursor?.close()
        }
    }
}

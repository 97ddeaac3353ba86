/*
 * Converts in-app storage entities (stats, campaigns, event data points and batches) into
 * ContentValues for writes, and converts Cursor rows back into entities for reads. Read methods
 * take columns by index, so they depend on the column order of the query. Write methods name their
 * columns. The stat payload, campaign meta and batch payload pass through CryptoUtils with this
 * marshaller's SdkInstance on write and on read, so a row must be read by a marshaller built on
 * the instance that wrote it. No method closes a cursor, so the caller owns it.
 */
package inapp.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.inapp.InAppBatchEntity
import app.inapp.InAppEventEntity
import app.model3.SdkInstance
import core.JsonFactory
import entity.CampaignInfo
import entity.Stat
import inapp.model.NortaVanBatch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import mapper.CampaignStateMapper
import org.json.JSONException
import org.json.JSONObject
import sdk.logging.Logger
import state.CampaignState
import storage.migration.CryptoUtils

/**
 * Responsible for converting the data entities and contrary.
 *
 */
internal class DataMarshaller(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * Prefix for the log messages written by the data point and batch methods.
     */
    private val tag = "InApp_9.6.1_Marshaller"

    /**
     * An id of -1 marks a stat that has no row yet, so _id is left out and the database assigns
     * one. Any other id is written, which keeps the key when a row is copied, as the migration
     * does.
     */
    fun statToContentValues(stat: Stat): ContentValues {
        val contentValues = ContentValues()
        if (stat.id != -1L) {
            contentValues.put("_id", stat.id)
        }
        contentValues.put("timestamp", stat.timestamp)
        contentValues.put("request_id", stat.requestId)
        // Only the payload goes through CryptoUtils; the timestamp, request id and version are
        // stored as given.
        contentValues.put(
            "payload",
            CryptoUtils.encryptString(context, sdkInstance, stat.payload.toString())
        )
        contentValues.put("version", stat.version)
        return contentValues
    }

    /**
     * Reads the current row by position: 0 id, 1 timestamp, 2 request id, 3 payload, 4 version.
     * The decrypted payload must parse as a JSON object, or decoding throws.
     */
    @Throws(JSONException::class)
    fun statFromCursor(cursor: Cursor): Stat {
        val id = cursor.getLong(0)
        val timeStamp = cursor.getLong(1)
        val requestId = cursor.getString(2)
        val payload = Json.decodeFromString<JsonObject>(
            CryptoUtils.decryptString(context, sdkInstance, cursor.getString(3))
        )
        // Rows written before the version column existed default to version 1
        val version = if (cursor.isNull(4)) 1 else cursor.getInt(4)
        return Stat(id, timeStamp, requestId, payload, version)
    }

    /**
     * Follows the same -1 id rule as statToContentValues. The state is stored as plain JSON text
     * from CampaignStateMapper, while campaign_meta goes through CryptoUtils.
     */
    @Throws(JSONException::class)
    fun campaignToContentValues(campaign: CampaignInfo): ContentValues {
        val contentValues = ContentValues()
        if (campaign.id != -1L) {
            contentValues.put("_id", campaign.id)
        }
        contentValues.put("campaign_id", campaign.campaignId)
        contentValues.put("type", campaign.type)
        contentValues.put("status", campaign.status)
        contentValues.put(
            "state",
            CampaignStateMapper().toJson(campaign.state).toString()
        )
        contentValues.put("priority", campaign.priority)
        contentValues.put("last_updated_time", campaign.lastUpdatedTime)
        contentValues.put("template_type", campaign.templateType)
        contentValues.put("deletion_time", campaign.deletionTime)
        contentValues.put(
            "last_received_time",
            campaign.lastReceivedTime
        )
        contentValues.put(
            "campaign_meta",
            CryptoUtils.encryptString(context, sdkInstance, campaign.campaignMeta)
        )
        return contentValues
    }

    /**
     * A null cursor, or one with no rows, gives an empty list. Otherwise every row from the first
     * is converted, leaving the cursor past the last row. A row that fails to parse throws, and
     * the rows already read are lost.
     */
    @Throws(JSONException::class)
    fun campaignsFromCursor(cursor: Cursor?): List<CampaignInfo> {
        if (cursor == null || !cursor.moveToFirst()) {
            return listOf()
        }
        val campaigns = mutableListOf<CampaignInfo>()
        do {
            campaigns.add(campaignFromCursor(cursor))
        } while (cursor.moveToNext())

        return campaigns
    }

    /**
     * Reads by position: 0 id, 1 campaign id, 2 type, 3 status, 4 state JSON, 5 priority, 6 last
     * updated time, 7 logic type, 8 deletion time, 9 last received time, 10 encrypted meta.
     * Because the indices do not follow the argument order of the constructor, any reorder must
     * keep both in step.
     */
    @Throws(JSONException::class)
    fun campaignFromCursor(cursor: Cursor): CampaignInfo {
        val primaryId = cursor.getLong(0)
        val campaignId = cursor.getString(1)
        val type = cursor.getString(2)
        val status = cursor.getString(3)
        // A null in column 7 becomes an empty string rather than null.
        val logicType = cursor.getString(7) ?: ""
        // Throws JSONException if column 4 does not hold a JSON object.
        val state = CampaignStateMapper().fromJson(JSONObject(cursor.getString(4)))
        val priority = cursor.getLong(5)
        val campaignMeta = CryptoUtils.decryptString(context, sdkInstance, cursor.getString(10))
        val lastUpdatedTime = cursor.getLong(6)
        val deletionTime = cursor.getLong(8)
        val lastReceivedTime = cursor.getLong(9)
        return CampaignInfo(
            primaryId,
            campaignId,
            type,
            status,
            logicType,
            state,
            priority,
            lastUpdatedTime,
            deletionTime,
            lastReceivedTime,
            campaignMeta
        )
    }

    /**
     * Holds only the state column, so an update with these values leaves the row's other columns
     * unchanged. The same holds for status below.
     */
    @Throws(JSONException::class)
    fun stateToContentValues(state: CampaignState): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("state", CampaignStateMapper().toJson(state).toString())
        return contentValues
    }

    fun statusToContentValues(status: String): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("status", status)
        return contentValues
    }

    /**
     * Collects column 0 of every row, and duplicate ids collapse into one entry. A null or empty
     * cursor gives an empty set.
     */
    fun idsFromCursor(cursor: Cursor?): Set<String> {
        val set = mutableSetOf<String>()
        cursor?.let {
            if (!it.moveToFirst()) return set
            do {
                val id = it.getString(0)
                set.add(id)
            } while (it.moveToNext())
        }
        return set
    }


    /**
     * Reads by position: 0 row id, 1 time, 2 details, 3 campaign id. This order differs from the
     * order nortaVanEventToContentValues writes gtime, details and campaign_id.
     */
    fun nortaVanDataPointFromCursor(cursor: Cursor): InAppEventEntity {
        Logger.log(sdkInstance.logger) {
            "$tag nortaVanDataPointFromCursor():"
        }
        val rowId = cursor.getLong(0)
        val campaignId = cursor.getString(3)
        val time = cursor.getLong(1)
        val details = cursor.getString(2)
        return InAppEventEntity(
            rowId = rowId,
            campaignId = campaignId,
            time = time,
            details = details
        )
    }

    /**
     * No row id is written, so each insert gets a new row. Details are stored as given, with no
     * CryptoUtils step, and the event's string form goes into the log message.
     */
    fun nortaVanEventToContentValues(event: InAppEventEntity): ContentValues {
        Logger.log(sdkInstance.logger) {
            "$tag nortaVanEventToContentValues(): $event"
        }

        val contentValues = ContentValues()
        contentValues.put("gtime", event.time)
        contentValues.put("details", event.details)
        contentValues.put("campaign_id", event.campaignId)

        return contentValues
    }

    fun batchDataFromCursor(cursor: Cursor): InAppBatchEntity {
        Logger.log(sdkInstance.logger) {
            "$tag batchDataFromCursor():"
        }

        val rowId = cursor.getLong(0)

        // The batch payload is decrypted first and then decoded as NortaVanBatch; text written by
        // a marshaller with a different SDK instance will not decode.
        val batchData =
            JsonFactory.getJson().decodeFromString<NortaVanBatch>(
                CryptoUtils.decryptString(
                    context,
                    sdkInstance,
                    cursor.getString(1)
                )
            )

        // Column 2 holds the value written as bid.
        val batchId = cursor.getString(2)

        return InAppBatchEntity(
            rowId = rowId,
            payload = batchData,
            batchId = batchId
        )
    }

    /**
     * Encodes the payload with the same JsonFactory instance that batchDataFromCursor decodes
     * with, then encrypts it. The cast throws ClassCastException if the payload does not encode to
     * a JSON object. No row id is written.
     */
    fun nortaVanBatchToContentValues(batchEntity: InAppBatchEntity): ContentValues {
        Logger.log(sdkInstance.logger) {
            "$tag nortaVanBatchToContentValues(): $batchEntity"
        }

        val contentValues = ContentValues()

        val json = JsonFactory.getJson()

        contentValues.put(
            "batch_data",
            CryptoUtils.encryptString(
                context,
                sdkInstance,
                (json.encodeToJsonElement(batchEntity.payload) as JsonObject).toString()
            )
        )
        contentValues.put("bid", batchEntity.batchId)

        return contentValues
    }
}

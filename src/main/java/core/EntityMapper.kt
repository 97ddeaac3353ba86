/*
 * Converts batch and device-attribute models to and from their storage entity forms. A batch
 * payload is written as a JSON string with getJson and read back as a CartLineItemMapper. A device
 * attribute's value and datatype are stored as strings, and are rebuilt into a typed value through
 * Continuation.valueOf and SdkUtils.toTypedValue.
 */
package core

import batch.BatchData
import batch.CartDataSource
import batch.CartLineItemMapper
import batch.ChangeType
import entity.BatchEntity
import entity.DeviceAttributeEntity
import json.getJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import model.Continuation
import app.model3.SdkInstance
import org.json.JSONException
import utils.SdkUtils

class EntityMapper(private val sdkInstance: SdkInstance) {
    fun toBatchEntity(batchData: BatchData): BatchEntity {
        return BatchEntity(
            id = batchData.id,
            payload = getJson().encodeToString(batchData.payload),
            retryCount = batchData.retryCount,
            retryReason = batchData.retryReason,
        )
    }

    fun toBatchData(batchEntity: BatchEntity): BatchData {
        return BatchData(
            id = batchEntity.id,
            payload = getJson().decodeFromString<CartLineItemMapper>(batchEntity.payload),
            retryCount = batchEntity.retryCount,
            retryReason = batchEntity.retryReason,
        )
    }

    fun toDeviceAttributeEntity(
        deviceAttributeDataPoint: CartDataSource,
        syncStatus: Int,
    ): DeviceAttributeEntity {
        // The value and datatype are saved with toString, and toDeviceAttributeDataPoint depends
        // on that form to parse them back.
        return DeviceAttributeEntity(
            blipType = deviceAttributeDataPoint.attributeName,
            value = deviceAttributeDataPoint.attributeValue.toString(),
            type = deviceAttributeDataPoint.datatype.toString(),
            timestamp = deviceAttributeDataPoint.updatedTime,
            syncStatus = syncStatus,
        )
    }

    /**
     * The stored type must be the name of a Continuation constant, or valueOf throws. It is parsed
     * twice, once for toTypedValue and once for datatype.
     */
    @Throws(JSONException::class)
    fun toDeviceAttributeDataPoint(deviceAttributeEntity: DeviceAttributeEntity): CartDataSource {
        return CartDataSource(
            attributeName = deviceAttributeEntity.blipType,
            attributeValue = SdkUtils.toTypedValue(
                value = deviceAttributeEntity.value,
                type = Continuation.valueOf(deviceAttributeEntity.type),
            ),
            dataChangeType = when (deviceAttributeEntity.type) {
                // The DATE_TIME change type is set only when the type string equals
                // Continuation.ISO_STRING.toString(). Every other type leaves dataChangeType null.
                Continuation.ISO_STRING.toString() -> ChangeType.DATE_TIME

                else -> null
            },
            datatype = Continuation.valueOf(deviceAttributeEntity.type),
            updatedTime = deviceAttributeEntity.timestamp,
        )
    }
}

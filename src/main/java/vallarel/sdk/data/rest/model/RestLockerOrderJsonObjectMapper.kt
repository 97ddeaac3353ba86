/*
 * Reads a RestLockerOrder from a Jackson token stream and writes one back, acting as LoganSquare's
 * mapper for that class. parse walks the object one field-name and value pair at a time and passes
 * each key to parseField. parseField copies scalars directly and hands nested objects and
 * unlock_data elements to the mappers held in the companion. Keys with no branch are skipped by
 * parse. serialize writes only non-null fields, except the two booleans, which are always written.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestLockerOrder$$JsonObjectMapper` : JsonMapper<RestLockerOrder>() {
    override fun parse(jp: JsonParser?): RestLockerOrder? {
        val instance = RestLockerOrder()
        // A fresh parser has no current token yet; advancing once lets parse accept either a new
        // parser or one a calling mapper has already placed on the object start.
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value, such as JSON null or an array, yields null; skipChildren steps
        // over an array or object value and does nothing for a scalar.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it.
        // skipChildren then skips an object or array value that no branch read, such as an unknown
        // key holding an object, so the next nextToken lands on the following field name or
        // END_OBJECT.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val currentName = jp.currentName
            jp.nextToken()
            parseField(instance, currentName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestLockerOrder?,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("confirm_actions" == fieldName) {
            instance!!.confirmActions = restPickupOrderConfirmationMapper.parse(jp)
        } else if ("cta_text" == fieldName) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, and the text
            // form of other scalars, so a number 5 is stored as "5".
            instance!!.ctaText = jp!!.getValueAsString(null)
        } else if ("expires_at" == fieldName) {
            instance!!.expiresAt = jp!!.getValueAsString(null)
        } else if ("help_url" == fieldName) {
            instance!!.helpUrl = jp!!.getValueAsString(null)
        } else if ("item_previews" == fieldName) {
            instance!!.itemPreviews = restItemsPreviewMapper.parse(jp)
        } else if ("unlock_data" == fieldName) {
            // Only an array builds a list; any other value, including JSON null, leaves unlockData
            // null. Each nextToken moves to the next element's start, and the element mapper
            // consumes it through its end.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val unlockDataToReturn = arrayListOf<SydatixUnlockData>()
                while ((jp.nextToken()) !== JsonToken.END_ARRAY) {
                    val sydatixUnlockData = sydatixUnlockDataMapper.parse(jp)

                    unlockDataToReturn.add(sydatixUnlockData)
                }
                // An empty array gives an empty list rather than null; toPickupOrder treats both
                // the same by falling back to empty unlock data.
                instance!!.unlockData = unlockDataToReturn
            } else {
                instance!!.unlockData = null
            }
        } else if ("locker_number" == fieldName) {
            instance!!.lockerNumber = jp!!.getValueAsString(null)
        } else if ("unlock_pin" == fieldName) {
            instance!!.unlockPin = jp!!.getValueAsString(null)
        } else if ("model" == fieldName) {
            instance!!.lockerModel = jp!!.getValueAsString(null)
        } else if ("order_id" == fieldName) {
            // JSON null keeps the id null; any other value goes through getValueAsLong, which
            // yields 0 for non-numeric text, so "abc" becomes 0 rather than null.
            instance!!.orderId = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.getValueAsLong() else null
        } else if ("order_type_text" == fieldName) {
            instance!!.orderTypeText = jp!!.getValueAsString(null)
        } else if ("owner" == fieldName) {
            instance!!.owner = jp!!.getValueAsBoolean()
        } else if ("auxiliary_cta" == fieldName) {
            instance!!.auxiliaryCta = restCtaMapper.parse(jp)
        } else if ("share_cta_text" == fieldName) {
            instance!!.shareCtaText = jp!!.getValueAsString(null)
        } else if ("sharing_enabled" == fieldName) {
            instance!!.sharingEnabled = jp!!.getValueAsBoolean()
        } else if ("ecommerce_shipment_id" == fieldName) {
            instance!!.ecommerceShipmentId = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.getValueAsLong() else null
        } else if ("vallarel_point_info" == fieldName) {
            instance!!.vallarelPointInfo = vallarelPointInfoMapper.parse(jp)
        }
    }

    /**
     * With writeStartAndEnd false, the fields go into an object the caller has already opened. The
     * object argument must be non-null.
     */
    override fun serialize(`object`: RestLockerOrder?, jgen: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        if (`object`!!.confirmActions != null) {
            jgen!!.writeFieldName("confirm_actions")
            restPickupOrderConfirmationMapper.serialize(`object`.confirmActions, jgen, true)
        }
        if (`object`.ctaText != null) {
            jgen!!.writeStringField("cta_text", `object`.ctaText)
        }
        if (`object`.expiresAt != null) {
            jgen!!.writeStringField("expires_at", `object`.expiresAt)
        }
        if (`object`.helpUrl != null) {
            jgen!!.writeStringField("help_url", `object`.helpUrl)
        }
        if (`object`.itemPreviews != null) {
            jgen!!.writeFieldName("item_previews")
            restItemsPreviewMapper.serialize(`object`.itemPreviews, jgen, true)
        }
        if (`object`.unlockData != null) {
            jgen!!.writeFieldName("unlock_data")
            jgen.writeStartArray()
            // Null elements are dropped, so a list holding a null writes a shorter array.
            for (element in `object`.unlockData!!) {
                if (element != null) {
                    sydatixUnlockDataMapper.serialize(element, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.lockerNumber != null) {
            jgen!!.writeStringField("locker_number", `object`.lockerNumber)
        }
        if (`object`.unlockPin != null) {
            jgen!!.writeStringField("unlock_pin", `object`.unlockPin)
        }
        if (`object`.lockerModel != null) {
            jgen!!.writeStringField("model", `object`.lockerModel)
        }
        if (`object`.orderId != null) {
            jgen!!.writeNumberField("order_id", `object`.orderId!!)
        }
        if (`object`.orderTypeText != null) {
            jgen!!.writeStringField("order_type_text", `object`.orderTypeText)
        }
        // owner and sharingEnabled are always written, so a key that was absent when parsed comes
        // back as false when serialized.
        jgen!!.writeBooleanField("owner", `object`.owner)
        if (`object`.auxiliaryCta != null) {
            jgen.writeFieldName("auxiliary_cta")
            restCtaMapper.serialize(`object`.auxiliaryCta, jgen, true)
        }
        if (`object`.shareCtaText != null) {
            jgen.writeStringField("share_cta_text", `object`.shareCtaText)
        }
        jgen.writeBooleanField("sharing_enabled", `object`.sharingEnabled)
        if (`object`.ecommerceShipmentId != null) {
            jgen.writeNumberField("ecommerce_shipment_id", `object`.ecommerceShipmentId!!)
        }
        if (`object`.vallarelPointInfo != null) {
            jgen.writeFieldName("vallarel_point_info")
            vallarelPointInfoMapper.serialize(`object`.vallarelPointInfo, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        /**
         * These mappers are looked up once when the companion initializes and are shared by every
         * parse and serialize call.
         */
        private val sydatixUnlockDataMapper: JsonMapper<SydatixUnlockData> =
            LoganSquare.mapperFor(SydatixUnlockData::class.java)

        private val restItemsPreviewMapper: JsonMapper<RestItemsPreview> =
            LoganSquare.mapperFor(RestItemsPreview::class.java)

        private val restPickupOrderConfirmationMapper: JsonMapper<RestPickupOrderConfirmation> =
            LoganSquare.mapperFor(RestPickupOrderConfirmation::class.java)

        private val vallarelPointInfoMapper: JsonMapper<VallarelPointInfo> =
            LoganSquare.mapperFor(VallarelPointInfo::class.java)

        private val restCtaMapper: JsonMapper<RestCta> =
            LoganSquare.mapperFor(RestCta::class.java)
    }

}

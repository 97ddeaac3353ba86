/*
 * Converts between JSON and RestProductBoxBadgeBox using Jackson's streaming API, reading an
 * expiring deal object and two lists of badges. parse checks for an object and feeds each field to
 * parseField, which uses the deals-offering-label mapper for expiring_deal and the extended-badge
 * mapper for every element of both rows. serialize writes them back under the same keys. Both
 * nested mappers are fetched once in the companion and shared across calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestProductBoxBadgeBox$$JsonObjectMapper` : JsonMapper<RestProductBoxBadgeBox>() {

    private companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestExtendedBadge::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTDEALSOFFERINGLABEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestDealsOfferingLabel::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestProductBoxBadgeBox? {
        val instance = RestProductBoxBadgeBox()
        // Steps an unstarted parser onto its first token. A parser that an outer mapper has
        // already placed on the value is left in place.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, JSON null included, is skipped and gives null, so a badge box given
        // as null produces no instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Calling skipChildren after parseField skips the nested content of unknown keys, so an
        // unrecognised object or array does not derail the field loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objectInstance: RestProductBoxBadgeBox, fieldName: String?, jsonParser: JsonParser) {
        if ("expiring_deal" == fieldName) {
            objectInstance.expiringDeal = VALLAREL_SDK_DATA_REST_MODEL_RESTDEALSOFFERINGLABEL__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("primary_row" == fieldName) {
            // Both rows are read the same way: only an array becomes a list, any other value sets
            // the row to null, and null elements stay in the list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestExtendedBadge?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.parse(jsonParser))
                }
                objectInstance.primaryRow = collection
            } else {
                objectInstance.primaryRow = null
            }
        } else if ("secondary_row" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestExtendedBadge?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.parse(jsonParser))
                }
                objectInstance.secondaryRow = collection
            } else {
                objectInstance.secondaryRow = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RestProductBoxBadgeBox, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.expiringDeal != null) {
            jsonGenerator.writeFieldName("expiring_deal")
            VALLAREL_SDK_DATA_REST_MODEL_RESTDEALSOFFERINGLABEL__JSONOBJECTMAPPER.serialize(`object`.expiringDeal, jsonGenerator, true)
        }
        if (`object`.primaryRow != null) {
            jsonGenerator.writeFieldName("primary_row")
            jsonGenerator.writeStartArray()
            for (element : RestExtendedBadge? in `object`.primaryRow!!) {
                // Null badges are skipped on output, so a row read as [badge, null] is written
                // back as [badge].
                if (element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.secondaryRow != null) {
            jsonGenerator.writeFieldName("secondary_row")
            jsonGenerator.writeStartArray()
            for (element : RestExtendedBadge? in `object`.secondaryRow!!) {
                if (element != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTEXTENDEDBADGE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }


}

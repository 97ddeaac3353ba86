/*
 * Converts RestBuyBoxDeliveryInfo to and from JSON using LoganSquare's mapper contract, with a
 * single details key that holds a list of text-with-icon entries. parse walks the fields of one
 * JSON object, and parseField turns the details array into a list through the
 * RestTextWithLeadingIcon mapper. serialize writes that list back unless it is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestBuyBoxDeliveryInfo$$JsonObjectMapper` : JsonMapper<RestBuyBoxDeliveryInfo>() {
    private val vallarelSdkDataRestModelRestTextWithLeadingIconJsonObjectMapper =
        LoganSquare.mapperFor(
            RestTextWithLeadingIcon::class.java
        )

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestBuyBoxDeliveryInfo? {
        val instance = RestBuyBoxDeliveryInfo()
        // Advances onto the first token when parsing starts at document level.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Non-object input, such as null or an array, gives null; skipChildren consumes an array
        // so the outer parser stays in position.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Discards the value of any key other than details, including nested objects and
            // arrays.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RestBuyBoxDeliveryInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("details" == fieldName) {
            // A non-array value, including null, sets details to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestTextWithLeadingIcon?> =
                    ArrayList()
                // Each element is added exactly as the element mapper returns it, null entries
                // included.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var collection1__item: RestTextWithLeadingIcon? =
                        vallarelSdkDataRestModelRestTextWithLeadingIconJsonObjectMapper!!.parse(
                            jp
                        )
                    collection1.add(collection1__item)
                }
                instance.details = collection1
            } else {
                instance.details = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: RestBuyBoxDeliveryInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When writeStartAndEnd is false, only the field is written, for a caller that manages the
        // enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lparamdetailsANY: List<RestTextWithLeadingIcon?>? = instance.details
        if (lparamdetailsANY != null) {
            jsonGenerator.writeFieldName("details")
            jsonGenerator.writeStartArray()
            for (lparamdetailsITEM in lparamdetailsANY) {
                // Null entries are left out of the output array.
                if (lparamdetailsITEM != null) {
                    vallarelSdkDataRestModelRestTextWithLeadingIconJsonObjectMapper!!.serialize(
                        lparamdetailsITEM, jsonGenerator, true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}

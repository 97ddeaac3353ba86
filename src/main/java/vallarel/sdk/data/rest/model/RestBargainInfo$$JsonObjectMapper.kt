/*
 * Reads and writes the JSON form of RestBargainInfo in one streaming pass. parse walks the
 * object's fields and hands each one to parseField, which passes keys it does not know to the
 * RootObject mapper. serialize writes the non-null properties before letting the RootObject mapper
 * add its own fields. The two offer amounts are read and written as JSON numbers, and the other
 * three values as strings.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBargainInfo$$JsonObjectMapper` : JsonMapper<RestBargainInfo>() {
    override fun parse(jsonParser: JsonParser): RestBargainInfo? {
        val instance = RestBargainInfo()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object value yields null, and skipChildren steps over an array so the caller's
        // position stays valid.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            objectInstance: RestBargainInfo,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("description" == fieldName) {
            objectInstance.description = jsonParser.getValueAsString(null)
        } else if ("item_id" == fieldName) {
            objectInstance.itemId = jsonParser.getValueAsString(null)
        } else if ("max_offer" == fieldName) {
            // A JSON null leaves the offer null. Any other token must be numeric, because
            // getFloatValue reads it as a float: 12 becomes 12.0f, a long decimal may lose
            // precision, and a quoted string makes Jackson throw.
            objectInstance.maxOffer =
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getFloatValue() else null
        } else if ("min_offer" == fieldName) {
            objectInstance.minOffer =
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getFloatValue() else null
        } else if ("title" == fieldName) {
            objectInstance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(
                    objectInstance,
                    fieldName,
                    jsonParser
            )
        }
    }

    override fun serialize(
            `object`: RestBargainInfo,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.description != null) {
            jsonGenerator.writeStringField("description", `object`.description)
        }
        if (`object`.itemId != null) {
            jsonGenerator.writeStringField("item_id", `object`.itemId)
        }
        // writeNumberField takes an unboxed float, so the offer is read with !! only after the
        // null check; a null offer is left out rather than written.
        if (`object`.maxOffer != null) {
            jsonGenerator.writeNumberField("max_offer", `object`.maxOffer!!)
        }
        if (`object`.minOffer != null) {
            jsonGenerator.writeNumberField("min_offer", `object`.minOffer!!)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // Passing false writes the RootObject fields inside this object's braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
    }
}

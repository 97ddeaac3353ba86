/*
 * Converts TicsEventsBodyRequest to and from JSON for LoganSquare. parse walks the top-level
 * fields: the short keys stm and adv_s fill click and brandClick, and impressions is an array.
 * Each element of that array is handed to the impression mapper in the companion object. serialize
 * writes the same three keys and leaves out any that are null. For example
 * {"stm":"x","impressions":[{"tag":"a","tsec":5}]} parses to click "x", one impression with tag
 * "a" and tsec 5, and brandClick null.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TicsEventsBodyRequest$$JsonObjectMapper` : JsonMapper<TicsEventsBodyRequest>() {
    override fun parse(jsonParser: JsonParser): TicsEventsBodyRequest? {
        var instance = TicsEventsBodyRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After a fully read impressions array the parser is on END_ARRAY and this does
            // nothing. For an unknown key with an object or array value, it skips that value.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TicsEventsBodyRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("adv_s" == fieldName) {
            // getValueAsString(null) keeps JSON null as null. A numeric value comes back as its
            // text.
            instance.brandClick = jsonParser.getValueAsString(null)
        } else if ("stm" == fieldName) {
            instance.click = jsonParser.getValueAsString(null)
        } else if ("impressions" == fieldName) {
            // Only an array fills the list. null or any other value clears impressions, while an
            // empty array gives an empty list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<TicsEventImpressionRequest>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken puts the parser on an element's first token, and the
                    // impression mapper then reads that whole element. The loop stops at the
                    // array's closing bracket.
                    val item = ticsEventImpressionRequestMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.impressions = collection
            } else {
                instance.impressions = null
            }
        }
    }

    override fun serialize(
        `object`: TicsEventsBodyRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.brandClick != null) {
            jsonGenerator.writeStringField("adv_s", `object`.brandClick)
        }
        if (`object`.click != null) {
            jsonGenerator.writeStringField("stm", `object`.click)
        }
        val list = `object`.impressions
        if (list != null) {
            // This writes the key together with the opening bracket, and writeEndArray below
            // closes it. An empty list is sent as "impressions":[].
            jsonGenerator.writeArrayFieldStart("impressions")
            for (element in list) {
                if (element != null) {
                    // true gives each element its own braces inside the array, written as tag then
                    // tsec.
                    ticsEventImpressionRequestMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * The impression mapper is looked up once and used for both parsing and writing the array.
         */
        private val ticsEventImpressionRequestMapper =
            LoganSquare.mapperFor(TicsEventImpressionRequest::class.java)
    }
}

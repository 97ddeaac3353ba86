/*
 * Maps ResponseCheckoutItem to and from a JSON object with Jackson's streaming API. The "data" key
 * is parsed and written through the RestCheckoutData mapper. All other keys are delegated to the
 * Response mapper, which writes its fields after "data" within the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCheckoutData

class `ResponseCheckoutItem$$JsonObjectMapper` : JsonMapper<ResponseCheckoutItem>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restCheckoutDataMapper: JsonMapper<RestCheckoutData> = LoganSquare.mapperFor(RestCheckoutData::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseCheckoutItem? {
        val instance = ResponseCheckoutItem()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the key onto its value, so parseField always starts on the value's first
            // token.
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys are matched exactly and case-sensitively; an unknown key is passed on rather than
     * rejected here.
     */
    override fun parseField(instance: ResponseCheckoutItem, fieldName: String, jsonParser: JsonParser) {
        when {
            "data" == fieldName -> instance.data = restCheckoutDataMapper.parse(jsonParser)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseCheckoutItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val `object` = instance.data
        // A null data is left out entirely rather than written as "data": null.
        if (`object` != null) {
            jsonGenerator.writeFieldName("data")
            restCheckoutDataMapper.serialize(`object`, jsonGenerator, true)
        }
        // Passing false avoids writing a second start and end object for the inherited fields.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

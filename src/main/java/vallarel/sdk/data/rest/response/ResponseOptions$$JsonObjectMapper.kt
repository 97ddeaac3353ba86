/*
 * Reads and writes a ResponseOptions as a JSON object. parse steps through the object's fields and
 * calls parseField. parseField fills three text fields from strings, the options message through
 * its mapper, and the option list from the "select_options" array, and sends unknown names to the
 * Response mapper. serialize emits each non-null property under its JSON name, then lets the
 * Response mapper append inherited fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestOption
import vallarel.sdk.data.rest.model.RestOptionsMessage

class `ResponseOptions$$JsonObjectMapper` : JsonMapper<ResponseOptions>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<Response>(Response::class.java)
        private val restOptionsMessageMapper = LoganSquare.mapperFor<RestOptionsMessage>(RestOptionsMessage::class.java)
        private val restOptionMapper = LoganSquare.mapperFor<RestOption>(RestOption::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseOptions? {
        val instance = ResponseOptions()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as null or a bare array, produces null rather than an
        // empty ResponseOptions.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseOptions, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "cta_text" -> {
                // A JSON null gives null here, replacing the class's empty-string default, and a
                // number or boolean is stored as its text. The same holds for "screen_title" and
                // "title".
                instance.ctaText = jsonParser.getValueAsString(null)
            }
            "message" -> {
                instance.optionsMessage = restOptionsMessageMapper.parse(jsonParser)
            }
            "select_options" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestOption>()
                    // Elements are decoded one by one until the closing bracket, keeping their
                    // order. Any value other than an array leaves selectOptions null.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restOptionMapper.parse(jsonParser))
                    }
                    instance.selectOptions = collection
                } else {
                    instance.selectOptions = null
                }
            }
            "screen_title" -> {
                instance.screenTitle = jsonParser.getValueAsString(null)
            }
            "title" -> {
                instance.title = jsonParser.getValueAsString(null)
            }

            else -> parentObjectMapper.parseField(instance as Response, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseOptions, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Only non-null strings are written, so a field cleared to null by parsing is omitted
        // rather than written as JSON null.
        if (`object`.ctaText != null) {
            jsonGenerator.writeStringField("cta_text", `object`.ctaText)
        }
        if ((`object`.optionsMessage != null)) {
            jsonGenerator.writeFieldName("message")
            restOptionsMessageMapper.serialize(`object`.optionsMessage, jsonGenerator, true)
        }
        val lstSelectOptions = `object`.selectOptions
        if (lstSelectOptions != null) {
            jsonGenerator.writeFieldName("select_options")
            jsonGenerator.writeStartArray()
            // Null options are skipped, so the written array can be shorter than the list.
            for (restOptionItem in lstSelectOptions) {
                if (restOptionItem != null) {
                    restOptionMapper.serialize(restOptionItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.screenTitle != null) {
            jsonGenerator.writeStringField("screen_title", `object`.screenTitle)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        // False keeps the parent from opening or closing an object, so its fields follow this
        // class's fields within the same braces.
        parentObjectMapper.serialize(`object` as Response, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes the polling settings object as JSON through streaming Jackson calls, as a
 * LoganSquare mapper. parse walks the fields of one JSON object and hands each one to parseField,
 * which fills active, interval_ms and max_retries and ignores any other name. serialize writes
 * back only the properties that are non-null. Because parse starts from a fresh RestPolling, an
 * absent active field keeps that class's default of false, while an explicit JSON null sets it to
 * null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestPolling$$JsonObjectMapper` : JsonMapper<RestPolling>() {

    /**
     * If the parser has not been advanced yet, parse first steps onto the first token. Any value
     * other than an object is skipped whole and gives null. For each field, the parser is moved
     * onto the value before parseField runs. skipChildren then passes over any nested object or
     * array the handler left unread, so the loop next lands on a field name.
     */
    override fun parse(jsonParser: JsonParser): RestPolling? {
        val instance = RestPolling()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A JSON null stores null. Other tokens go through Jackson's coercing getValueAsInt and
     * getValueAsBoolean, which return 0 or false when the value can't be converted.
     */
    override fun parseField(instance: RestPolling, fieldName: String?, jsonParser: JsonParser) {
        fun updateFactors() {
            instance.intervalMs = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.getValueAsInt()
            } else null
        }

        fun updateMaxRetries() {
            instance.maxRetries = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.getValueAsInt()
            } else null
        }

        fun updateActive() {
            instance.active = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.getValueAsBoolean()
            } else null
        }

        when (fieldName) {
            "active" -> updateActive()
            "interval_ms" -> updateFactors()
            "max_retries" -> updateMaxRetries()
        }
    }

    /**
     * Passing false for writeStartAndEndObject lets a caller write these fields into an object it
     * has already opened.
     */
    override fun serialize(instance: RestPolling, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        instance.active?.let { jsonGenerator.writeBooleanField("active", it) }
        instance.intervalMs?.let { jsonGenerator.writeNumberField("interval_ms", it) }
        instance.maxRetries?.let { jsonGenerator.writeNumberField("max_retries", it) }
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}

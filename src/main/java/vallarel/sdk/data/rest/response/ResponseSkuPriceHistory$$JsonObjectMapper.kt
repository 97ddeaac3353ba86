/*
 * Reads and writes ResponseSkuPriceHistory as JSON using Jackson's streaming API. parse iterates
 * the object's fields through parseField, which reads "history" with the HistoryItem mapper and
 * forwards all other names to the Response mapper. serialize writes "history" and then the
 * Response fields, all in one object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.HistoryItem

class `ResponseSkuPriceHistory$$JsonObjectMapper` : JsonMapper<ResponseSkuPriceHistory>() {
    override fun parse(jsonParser: JsonParser): ResponseSkuPriceHistory? {
        val instance = ResponseSkuPriceHistory()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array that parseField left unread, so the loop's next token
            // is a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseSkuPriceHistory, fieldName: String?, jsonParser: JsonParser) {
        if ("history" == fieldName) {
            // Replaces the default HistoryItem with the mapper's result for this value, when there is one.
            historyItemMapper.parse(jsonParser)?.let { instance.history = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ResponseSkuPriceHistory, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.history != null) {
            jsonGenerator.writeFieldName("history")
            historyItemMapper.serialize(instance.history, jsonGenerator, true)
        }

        // Passing false stops the Response mapper from opening or closing a second object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Both mappers are fetched once in the companion and reused by every parse and serialize
         * call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val historyItemMapper = LoganSquare.mapperFor(HistoryItem::class.java)
    }
}

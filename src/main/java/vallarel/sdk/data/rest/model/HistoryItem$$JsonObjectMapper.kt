/*
 * Converts HistoryItem to and from JSON with Jackson's streaming API as a LoganSquare JsonMapper.
 * parse walks one object and hands each field to parseField, which reads the "lowest" array itself
 * and passes every other key to the BaseObject mapper. serialize writes "lowest" first, then lets
 * the BaseObject mapper add the inherited fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `HistoryItem$$JsonObjectMapper` : JsonMapper<HistoryItem>() {
    private val parentObjectMapper: JsonMapper<BaseObject> =
        LoganSquare.mapperFor(BaseObject::class.java)
    private val priceHistoryItemMapper: JsonMapper<PriceHistoryItem?> =
        LoganSquare.mapperFor(PriceHistoryItem::class.java)

    override fun parse(parser: JsonParser): HistoryItem? {
        val instance = HistoryItem()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // Input that is not an object, such as JSON null or an array, is skipped whole and yields
        // null rather than an empty item.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any nested object or array that was not consumed. After a consumed "lowest"
            // array the parser already sits on END_ARRAY, so nothing is skipped there.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: HistoryItem, fieldName: String?, parser: JsonParser
    ) {
        if ("lowest" == fieldName) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection = arrayListOf<PriceHistoryItem?>()
                // Each step lands on the next element's first token, and the item mapper's result
                // is added as is, even when it is null.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(priceHistoryItemMapper.parse(parser))
                }
                instance.lowestPrices = collection
            } else {
                // A non-array value for "lowest" leaves the list empty.
                instance.lowestPrices = arrayListOf()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }

    }

    override fun serialize(
        `object`: HistoryItem, generator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val lowestPrices = `object`.lowestPrices
        if (lowestPrices != null) {
            generator.writeFieldName("lowest")
            generator.writeStartArray()

            for (element in lowestPrices) {
                // Null entries are dropped, so a list [a, null] is written as a one-element array.
                if (element != null) {
                    priceHistoryItemMapper.serialize(element, generator, true)
                }
            }

            generator.writeEndArray()
        }
        // Passing false writes the inherited fields into this object instead of opening a nested
        // one, so this call must stay between the start and end calls.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestSubOrderPreviewFooter. Its only JSON field is the "texts" array, and each
 * element goes through the footer item mapper. parse handles the object framing, parseField builds
 * the list, and serialize writes the list back.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name
class `RestSubOrderPreviewFooter$$JsonObjectMapper` : JsonMapper<RestSubOrderPreviewFooter>() {

    companion object {
        /**
         * The item mapper is resolved once and reused for every element.
         */
        private val itemMapper: JsonMapper<RestSubOrderPreviewFooterItem> =
            LoganSquare.mapperFor(RestSubOrderPreviewFooterItem::class.java)
    }

    override fun parse(parser: JsonParser): RestSubOrderPreviewFooter? {
        val obj = RestSubOrderPreviewFooter()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(obj, fieldName, parser)
            parser.skipChildren()
        }
        return obj
    }

    override fun parseField(
        obj: RestSubOrderPreviewFooter,
        fieldName: String,
        parser: JsonParser
    ) {
        // Every other field name is ignored, and the caller skips its value.
        if ("texts" == fieldName) {
            // A non-array value such as null leaves items null, not an empty list.
            if (parser.currentToken != JsonToken.START_ARRAY) {
                obj.items = null
                return
            }
            val collection = ArrayList<RestSubOrderPreviewFooterItem>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                // For the elements [null, {"text": ...}], the item mapper returns null for the
                // first and an item for the second. The list is then [null, item].
                val collectionItem = itemMapper.parse(parser)
                collection.add(collectionItem)
            }
            obj.items = collection
        }
    }

    override fun serialize(
        obj: RestSubOrderPreviewFooter,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (obj.items != null) {
            generator.writeFieldName("texts")
            generator.writeStartArray()

            for (item in obj.items!!) {

                // Null entries are dropped here, so the list above is written back as a
                // single-element array.
                if (item != null) {
                    itemMapper.serialize(item, generator, true)
                }
            }

            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

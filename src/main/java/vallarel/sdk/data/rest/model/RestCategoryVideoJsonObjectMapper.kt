/*
 * Reads and writes RestCategoryVideo as a streaming JSON object. parse walks the object's fields
 * and hands each value to parseField, which fills title, youtube_id and the skus array and passes
 * every other name to the RootObject mapper. serialize writes the same keys back, then lets the
 * RootObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCategoryVideo$$JsonObjectMapper` : JsonMapper<RestCategoryVideo>() {
    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
    }

    override fun parse(jp: JsonParser): RestCategoryVideo? {
        val instance = RestCategoryVideo()
        // At the top of a stream the parser has not been advanced yet, so it is moved onto the
        // first token.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as null or an array, is skipped whole and yields
        // null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left a nested object or array unread, this skips to its end so the
            // next nextToken lands on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCategoryVideo,
        fieldName: String?,
        jp: JsonParser
    ) {
        when (fieldName) {
            "skus" -> {
                val collection: ArrayList<Sku>?
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    collection = ArrayList()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(skuMapper.parse(jp))
                    }
                } else {
                    collection = null
                }
                instance.skus = collection
            }

            "title" -> instance.title = jp.getValueAsString(null)
            "youtube_id" -> instance.videoId = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestCategoryVideo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection: List<Sku>? = `object`.skus
        if (collection != null) {
            jsonGenerator.writeFieldName("skus")
            jsonGenerator.writeStartArray()
            for (skusItem in collection) {
                // Null items are not written, so a list such as [a, null, b] round-trips as two
                // elements.
                if (skusItem != null) {
                    skuMapper.serialize(skusItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.videoId != null) {
            jsonGenerator.writeStringField("youtube_id", `object`.videoId)
        }
        // Passing false keeps the parent fields inside the object opened above instead of starting
        // a nested one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

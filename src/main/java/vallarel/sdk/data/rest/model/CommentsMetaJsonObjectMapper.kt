/*
 * Reads and writes CommentsMeta with the Jackson streaming API, in the same pattern as the other
 * object mappers. parse checks that the input starts an object and then passes each field name to
 * parseField. parseField sets one of four properties, and any other name goes to the RootObject
 * mapper. serialize writes only the non-null properties and then calls the RootObject mapper with
 * false, so the inherited fields go inside the same braces. The tooltip is nested, so it is read
 * and written by its own mapper, which the companion looks up once.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `CommentsMeta$$JsonObjectMapper` : JsonMapper<CommentsMeta>() {

    /**
     * Returns null for input that is not an object. Any value a field handler leaves unread is
     * skipped by skipChildren, so the loop always moves on to the next field name.
     */
    override fun parse(jp: JsonParser): CommentsMeta? {
        val instance = CommentsMeta()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * sku_owners_count is read as a string, even when the JSON holds a number.
     */
    override fun parseField(instance: CommentsMeta, fieldName: String?, jp: JsonParser) {
        when {
            "sku_owners_count" == fieldName -> instance.skuOwnersCount = jp.getValueAsString(null)
            "tooltip" == fieldName -> instance.tooltip =
                REST_TOOLTIP_MAPPER.parse(jp)
            "index_url" == fieldName -> instance.indexUrl = jp.getValueAsString(null)
            "watched" == fieldName -> instance.watched = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // A JSON null leaves watched null instead of false.
                java.lang.Boolean.valueOf(jp.getValueAsBoolean())
            } else {
                null
            }
            else -> PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: CommentsMeta,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        val obj = `object`
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        if (obj.skuOwnersCount != null) {
            jgen.writeStringField("sku_owners_count", obj.skuOwnersCount)
        }

        if (obj.tooltip != null) {
            jgen.writeFieldName("tooltip")
            REST_TOOLTIP_MAPPER.serialize(obj.tooltip, jgen, true)
        }

        if (obj.indexUrl != null) {
            jgen.writeStringField("index_url", obj.indexUrl)
        }

        if (obj.watched != null) {
            jgen.writeBooleanField("watched", obj.watched!!)
        }

        // Adds the RootObject fields into the object already opened, because false stops that
        // mapper from writing braces.
        PARENT_OBJECT_MAPPER.serialize(obj, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    public companion object {
        /**
         * Looked up when the companion is first used, then reused for every parse and serialize
         * call.
         */
        private val PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(RootObject::class.java)
        private val REST_TOOLTIP_MAPPER = LoganSquare.mapperFor(RestTooltip::class.java)
    }
}

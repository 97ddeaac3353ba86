/*
 * Converts gift wrap info between JSON and RestGiftWrapInfo using LoganSquare's streaming mapper
 * form. parse walks the object key by key and hands each value to parseField, which fills items,
 * message and title through the nested mappers kept in the companion. serialize writes those keys
 * back, each only when set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestGiftWrapInfo$$JsonObjectMapper` : JsonMapper<RestGiftWrapInfo>() {
    override fun parse(jp: JsonParser): RestGiftWrapInfo? {
        val instance = RestGiftWrapInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value, JSON null included, is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // For an unknown key holding an object or array, this skips the whole value; after a
            // parsed nested value it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestGiftWrapInfo,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("items" == fieldName) {
            // A non-array value, JSON null included, sets items to null rather than an empty list.
            // Elements are kept exactly as the item mapper returns them, nulls included.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<RestGiftWrapDataItem?> = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(giftWrapDataItemMapper.parse(jp))
                }
                instance.items = list
            } else {
                instance.items = null
            }
        } else if ("message" == fieldName) {
            instance.message = cartMessageMapper.parse(jp)
        } else if ("title" == fieldName) {
            instance.title = textMapper.parse(jp)
        }
    }

    override fun serialize(
        `object`: RestGiftWrapInfo,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, only the fields are written, for a caller that has opened the object itself.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`.items != null) {
            jgen.writeFieldName("items")
            jgen.writeStartArray()
            for (item in `object`.items!!) {
                // Null entries are dropped here, so a list parsed from [null, {}] is written back
                // with one element.
                if (item != null) {
                    giftWrapDataItemMapper.serialize(
                        item,
                        jgen,
                        true
                    )
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.message != null) {
            jgen.writeFieldName("message")
            cartMessageMapper.serialize(`object`.message!!, jgen, true)
        }
        if (`object`.title != null) {
            jgen.writeFieldName("title")
            textMapper.serialize(`object`.title!!, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val textMapper = LoganSquare.mapperFor(
            RestText::class.java
        )

        private val giftWrapDataItemMapper = LoganSquare.mapperFor(
            RestGiftWrapDataItem::class.java
        )

        private val cartMessageMapper = LoganSquare.mapperFor(
            RestCartMessage::class.java
        )
    }
}

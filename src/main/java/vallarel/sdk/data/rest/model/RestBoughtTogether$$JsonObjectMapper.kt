/*
 * Reads and writes the JSON form of RestBoughtTogether with Jackson's streaming parser and
 * generator. parse checks that the input opens an object, then walks its fields and hands each one
 * to parseField. parseField fills the matching property, passes nested values to the badge,
 * add-to-cart and item mappers, and sends unknown names to the RootObject mapper. serialize writes
 * the same keys back, then lets the RootObject mapper append its fields before the object is
 * closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestBoughtTogether$$JsonObjectMapper` : JsonMapper<RestBoughtTogether>() {
    private val parentObjectMapper: JsonMapper<RootObject> =
        LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    private val restBadgeMapper: JsonMapper<RestBadge> =
        LoganSquare.mapperFor<RestBadge>(RestBadge::class.java)
    private val restAddToCartParamsMapper: JsonMapper<RestAddToCartParams> =
        LoganSquare.mapperFor<RestAddToCartParams>(RestAddToCartParams::class.java)
    private val restBoughtTogetherItemMapper: JsonMapper<RestBoughtTogetherItem> =
        LoganSquare.mapperFor<RestBoughtTogetherItem>(RestBoughtTogetherItem::class.java)

    override fun parse(jp: JsonParser): RestBoughtTogether? {
        val instance = RestBoughtTogether()
        // A fresh parser has no current token yet, so it is advanced once; a parser that already
        // sits on the value, as when another mapper calls parse, is left where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as null or an array, yields null; skipChildren moves
        // past an array or object so the caller's parser stays in step.
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on the start of a value it did not read, this skips
            // that whole object or array so the next nextToken lands on a field name or the
            // closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestBoughtTogether,
        fieldName: String?,
        jp: JsonParser,
    ) {
        if ("add_to_cart_params" == fieldName) {
            instance.addToCartParams = restAddToCartParamsMapper.parse(jp)
        } else if ("badge" == fieldName) {
            instance.badge = restBadgeMapper.parse(jp)
        } else if ("items" == fieldName) {
            // An items value that is not an array, for example a JSON null, sets the list to null
            // rather than to an empty list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestBoughtTogetherItem>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    // Elements that are not objects parse to null and are left out of the list.
                    val mapped = restBoughtTogetherItemMapper.parse(jp)
                    if (mapped != null) {
                        collection.add(mapped)
                    }
                }
                instance.boughtTogetherItems = collection
            } else {
                instance.boughtTogetherItems = null
            }
        } else if ("campaign" == fieldName) {
            instance.campaign = jp.getValueAsString(null)!!
        } else if ("label" == fieldName) {
            instance.label = jp.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)!!
        } else if ("type" == fieldName) {
            instance.type = jp.getValueAsString(null)!!
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: RestBoughtTogether,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // Passing false, as this method does for RootObject, writes only the fields into an object
        // that another call has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out entirely rather than written as JSON null, so reading the
        // output back leaves them at their defaults.
        `object`.addToCartParams?.let {
            jsonGenerator.writeFieldName("add_to_cart_params")
            restAddToCartParamsMapper.serialize(it, jsonGenerator, true)
        }
        `object`.badge?.let {
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(it, jsonGenerator, true)
        }
        `object`.boughtTogetherItems?.let {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (element in it) {
                // Null entries in the list are skipped, so the written array can be shorter than
                // the list.
                if (element != null) {
                    restBoughtTogetherItemMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        `object`.campaign?.let {
            jsonGenerator.writeStringField("campaign", it)
        }
        `object`.label?.let {
            jsonGenerator.writeStringField("label", it)
        }
        `object`.title?.let {
            jsonGenerator.writeStringField("title", it)
        }
        `object`.type?.let {
            jsonGenerator.writeStringField("type", it)
        }
        // Superclass fields go after this class's own fields and before the closing brace, inside
        // the same object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

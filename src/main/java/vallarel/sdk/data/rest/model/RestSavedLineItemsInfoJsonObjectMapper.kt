/*
 * Maps RestSavedLineItemsInfo to and from JSON and hands each element of the previews array to the
 * RestSavedLineItemPreview mapper. parse walks the keys of one object. parseField fills count and
 * previews and passes other keys to the RootObject mapper. serialize writes the non-null count and
 * previews, then the parent's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSavedLineItemsInfo$$JsonObjectMapper` : JsonMapper<RestSavedLineItemsInfo>() {

    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    private val restSavedLineItemPreviewMapper = LoganSquare.mapperFor(RestSavedLineItemPreview::class.java)

    override fun parse(jp: JsonParser): RestSavedLineItemsInfo? {
        val instance = RestSavedLineItemsInfo()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSavedLineItemsInfo, fieldName: String?, jp: JsonParser) {
        if ("count" == fieldName) {
            instance.count = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.intValue else null
        } else if ("previews" == fieldName) {
            // The list is built only when the value is an array, and an empty array gives an empty
            // list, not null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<RestSavedLineItemPreview>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // A non-object element parses to null and is left out of the list.
                    val preview = restSavedLineItemPreviewMapper.parse(jp)
                    if (preview != null) {
                        list.add(preview)
                    }
                }
                instance.previews = list
            } else {
                // Any other value, including JSON null or a single object, leaves previews null,
                // and the skipChildren in parse then skips an object value.
                instance.previews = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: RestSavedLineItemsInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.count != null) {
            jgen.writeNumberField("count", instance.count!!)
        }
        instance.previews?.let{
            jgen.writeFieldName("previews")
            jgen.writeStartArray()
            for (preview in it) {
                if (preview != null) {
                    // true makes each preview write its own braces, because each one stands alone
                    // inside the array.
                    restSavedLineItemPreviewMapper.serialize(preview, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // false keeps the parent mapper from opening a second object, so its fields go into this
        // one.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

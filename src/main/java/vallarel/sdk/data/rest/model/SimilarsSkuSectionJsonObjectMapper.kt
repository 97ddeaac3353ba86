/*
 * Reads and writes SimilarsSkuSection as a JSON object with items, show_more and title keys,
 * streaming through Jackson tokens. parse starts from a default section and hands each key's value
 * to parseField. It then skips whatever nested value is left. Keys it does not handle go to the
 * RootObject mapper. A JSON null is kept rather than replaced by a default: a non-array items
 * value, a null show_more or a null title each set the property to null. serialize writes only the
 * non-null properties, followed by the RootObject keys in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.Sku

class `SimilarsSkuSection$$JsonObjectMapper` : JsonMapper<SimilarsSkuSection>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
    }

    override fun parse(jp: com.fasterxml.jackson.core.JsonParser): SimilarsSkuSection? {
        val instance = SimilarsSkuSection()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            // Input that is not an object is skipped and gives null.
            return null
        }
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SimilarsSkuSection, fieldName: String, jp: com.fasterxml.jackson.core.JsonParser) {
        if ("items" == fieldName) {
            if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val items = ArrayList<Sku>()
                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Each element is parsed in place by the Sku mapper, which leaves the parser
                    // on that element's last token.
                    items.add(skuMapper.parse(jp))
                }
                instance.items = items
            } else {
                // Any non-array value, including a JSON null, sets items to null, and toEntity
                // treats that as no section.
                instance.items = null
            }
        } else if ("show_more" == fieldName) {
            if (jp.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                // Jackson converts leniently here: a non-zero number or the string "true" reads as
                // true, and a value it cannot convert reads as false.
                instance.showMore = jp.getValueAsBoolean()
            else
                instance.showMore = null
        } else if ("title" == fieldName) {
            // A JSON null, object or array gives null, while numbers and booleans come back as
            // their text.
            instance.title = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: SimilarsSkuSection, jgen: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {

        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        if (`object`.items != null) {
            jgen.writeFieldName("items")
            jgen.writeStartArray()
            for (itemsItem in `object`.items!!) {
                // Null entries are skipped, so the array written can be shorter than items.
                if (itemsItem != null) {
                    skuMapper.serialize(itemsItem, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        if (`object`.showMore != null) {
            jgen.writeBooleanField("show_more", `object`.showMore!!)
        }

        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }

        // With writeStartAndEnd false, the parent keys are written into this same object.
        parentObjectMapper.serialize(`object`, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

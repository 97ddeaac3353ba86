/*
 * Converts ResponseProductLocations to and from JSON for LoganSquare using Jackson streaming.
 * parse consumes the top-level object key by key, and parseField turns "product_locations" into a
 * list while handing other keys to the Response mapper. serialize writes the location list and
 * then asks the Response mapper to append its fields without opening another object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.ProductLocation

class `ResponseProductLocations$$JsonObjectMapper` : JsonMapper<ResponseProductLocations>() {

    /**
     * Non-object input is skipped and yields null instead of an empty instance.
     */
    override fun parse(jp: JsonParser): ResponseProductLocations? {
        val instance = ResponseProductLocations()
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
            // Moves past any unread nested structure so the next iteration reads a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseProductLocations,
        fieldName: String?,
        jp: JsonParser
    ) {
        if ("product_locations" == fieldName) {
            var locationsArray: ArrayList<ProductLocation>? = null
            // Only an array produces a list; JSON null or a scalar leaves the field null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                locationsArray = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed by the ProductLocation mapper starting at its own
                    // token, and the loop ends at the array's closing bracket.
                    locationsArray.add(productLocationMapper.parse(jp))
                }
            }
            instance.productLocations = locationsArray
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: ResponseProductLocations,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val locationsArray = `object`.productLocations
        if (locationsArray != null) {
            jgen.writeFieldName("product_locations")
            jgen.writeStartArray()
            // Null entries are skipped, so the written array can be shorter than the list.
            for (itemAnon in locationsArray) {
                if (itemAnon != null) {
                    productLocationMapper.serialize(itemAnon, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // false keeps the base fields inside the object opened above.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val productLocationMapper = LoganSquare.mapperFor(
            ProductLocation::class.java
        )
    }
}

/*
 * Reads a JSON object into RestSkuContext and writes one back, handling dynamic, product_id and
 * from itself and handing every other field name to the RootObject mapper. parse walks the
 * object's fields and calls parseField for each value. Dynamic values are read and written one
 * entry at a time through the generic Any mapper. serialize omits null properties and appends the
 * parent's fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSkuContext$$JsonObjectMapper` : JsonMapper<RestSkuContext>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
    }

    override fun parse(parser: JsonParser?): RestSkuContext? {
        val instance = RestSkuContext()
        // A fresh parser has no current token yet, so it is advanced onto the first one.
        if (parser?.currentToken == null) {
            parser?.nextToken()
        }

        // Input that is not an object is skipped whole and yields null instead of an empty
        // instance.
        if (parser?.currentToken != JsonToken.START_OBJECT) {
            parser?.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left the parser on the start of a nested object or array it did not
            // read, this skips to its end; after a scalar it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSkuContext?, fieldName: String?, parser: JsonParser?) {
        when {
            "dynamic" == fieldName -> {
                if (parser?.currentToken == JsonToken.START_OBJECT) {
                    hashMapOf<String, Any?>().also {
                        // Each round takes the field name as the key, steps onto its value, and
                        // stores null for a JSON null or the parsed value otherwise, so
                        // {"a":1,"b":null} maps a to the parsed 1 and b to null.
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            val key = parser.text
                            parser.nextToken()
                            if (parser.currentToken == JsonToken.VALUE_NULL) {
                                it[key] = null
                            } else {
                                it[key] = objectMapper.parse(parser)
                            }
                        }
                    }.also { instance?.params = it }
                } else {
                    // A non-object value here, such as null or an array, clears params rather than
                    // failing.
                    instance?.params = null
                }
            }

            "product_id" == fieldName -> instance?.productId = if (parser?.currentToken != JsonToken.VALUE_NULL) parser!!.valueAsLong else null

            "from" == fieldName -> instance?.skuFrom = parser?.getValueAsString(null)

            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: RestSkuContext?, generator: JsonGenerator?, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator?.writeStartObject()
        }

        `object`?.params?.let {
            generator?.writeFieldName("dynamic")
            generator?.writeStartObject()
            `object`.params?.forEach { (key, value) ->
                generator?.writeFieldName(key)
                // A null value is written as a JSON null, so the map entry keeps its key.
                if (value == null) {
                    generator?.writeNull()
                } else {
                    objectMapper.serialize(value, generator, false)
                }
            }
            generator?.writeEndObject()
        }
        `object`?.productId?.let { generator?.writeNumberField("product_id", it) }
        `object`?.skuFrom?.let { generator?.writeStringField("from", `object`.skuFrom) }

        // Passing false makes the parent write its fields into this object without its own braces.
        parentObjectMapper.serialize(`object`, generator, false)

        if (writeStartAndEnd) {
            generator?.writeEndObject()
        }
    }
}

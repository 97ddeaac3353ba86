/*
 * Reads and writes SkuBundleItemAddToCart as JSON for LoganSquare, using Jackson's streaming
 * tokens. parse checks that the value opens an object. It then visits each field name, moves to
 * that field's value and passes it to parseField, which sets the matching property. For unknown
 * names parseField does nothing, and skipChildren discards their value. serialize writes the
 * properties back under the same JSON names and leaves out nullable ones that are null. Every
 * sku_context value goes through the generic Any mapper in the companion object. The
 * writeStartAndEnd flag lets a caller emit these fields inside an object it already opened.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SkuBundleItemAddToCart$$JsonObjectMapper` : JsonMapper<SkuBundleItemAddToCart>() {
    override fun parse(jsonParser: JsonParser): SkuBundleItemAddToCart? {
        var instance: SkuBundleItemAddToCart? = SkuBundleItemAddToCart()
        // A parser that has not been read yet has no current token, so it is advanced once and the
        // object check below sees real input.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as null, a scalar or an array, returns null.
        // skipChildren consumes an array so the caller's parser ends past this value.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn starts on a FIELD_NAME token. The nextToken inside the loop moves onto that
        // field's value before parseField runs.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the field was unknown and its value is an object or array, this jumps to the
            // matching end. On scalars and end tokens it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SkuBundleItemAddToCart?, fieldName: String?, jsonParser: JsonParser) {
        if ("id" == fieldName) {
            // valueAsLong yields 0 for JSON null or non-numeric text, so id never becomes null
            // here.
            instance!!.id = jsonParser.valueAsLong
        } else if ("product_id" == fieldName) {
            // An explicit JSON null becomes Kotlin null rather than 0, the same as when the key is
            // absent.
            instance!!.productId = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
        } else if ("quantity" == fieldName) {
            instance!!.quantity = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        } else if ("size" == fieldName) {
            instance!!.size = jsonParser.getValueAsString(null)
        } else if ("sku_context" == fieldName) {
            // For example {"color":"red","extra":null} becomes a map with color -> "red" and extra
            // -> null. A non-object value, null included, clears the property.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val hashMap = HashMap<String, Any?>()
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // The parser sits on a FIELD_NAME token here, so text is the map key.
                    val key = jsonParser.text
                    jsonParser.nextToken()
                    if (jsonParser.currentToken == JsonToken.VALUE_NULL) {
                        hashMap[key] = null
                    } else {
                        // The generic mapper reads any value here, including nested ones, and
                        // leaves the parser on that value's last token so the loop can continue.
                        hashMap[key] = objectMapper.parse(jsonParser)
                    }
                }
                instance!!.skuContext = hashMap
            } else {
                instance!!.skuContext = null
            }
        } else if ("source" == fieldName) {
            instance!!.source = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: SkuBundleItemAddToCart,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // id is written unconditionally, so the default -1 is sent when it was never set.
        jsonGenerator.writeNumberField("id", `object`.id)
        if (`object`.productId != null) {
            jsonGenerator.writeNumberField("product_id", `object`.productId!!)
        }
        if (`object`.quantity != null) {
            jsonGenerator.writeNumberField("quantity", `object`.quantity!!)
        }
        if (`object`.size != null) {
            jsonGenerator.writeStringField("size", `object`.size)
        }
        // The map is read once into a local so the null check and the loop see the same map.
        val map = `object`.skuContext
        if (map != null) {
            jsonGenerator.writeFieldName("sku_context")
            jsonGenerator.writeStartObject()
            for ((key, value) in map) {
                jsonGenerator.writeFieldName(key)
                // A null entry is written as JSON null so the key still appears in the output.
                if (value == null) {
                    jsonGenerator.writeNull()
                    continue
                }
                objectMapper.serialize(value, jsonGenerator, false)
            }
            jsonGenerator.writeEndObject()
        }
        if (`object`.source != null) {
            jsonGenerator.writeStringField("source", `object`.source)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * A single mapper for Any is looked up once and shared by parse and serialize for
         * sku_context values.
         */
        private val objectMapper = LoganSquare.mapperFor(
            Any::class.java
        )
    }
}

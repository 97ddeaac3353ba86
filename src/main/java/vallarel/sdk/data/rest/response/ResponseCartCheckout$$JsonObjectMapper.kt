/*
 * Converts ResponseCartCheckout to and from JSON. parse walks one object and lets parseField match
 * three keys: ecommerce_cart is read as a flat object of text values, checkout_url and
 * web_login_code as strings, and any other name goes to the Response mapper. serialize writes the
 * non-null fields in that order, then has the Response mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseCartCheckout$$JsonObjectMapper` : JsonMapper<ResponseCartCheckout>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseCartCheckout? {
        val instance = ResponseCartCheckout()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped and yields null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCartCheckout, fieldName: String?, jsonParser: JsonParser) {
        if ("ecommerce_cart" == fieldName) {
            // An ecommerce_cart value that is not an object sets the map to null; in the HashMap a
            // repeated key keeps its last value.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                    // On a field-name token, text is the key; nextToken then moves onto its value.
                    val key = jsonParser.text
                    jsonParser.nextToken()
                    // For example, {"items":"3","total":9.5,"coupon":null} gives items "3", total
                    // "9.5" and coupon null.
                    if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                        map.put(key, null)
                    } else {
                        val item = jsonParser.getValueAsString(null)
                        map.put(key, item)
                    }
                }
                instance.ecommerceCart = map
            } else {
                instance.ecommerceCart = null
            }
        } else if ("checkout_url" == fieldName) {
            // A scalar that is not a string comes back as its text, and a JSON null comes back as
            // null.
            instance.checkoutUrl = jsonParser.getValueAsString(null)
        } else if ("web_login_code" == fieldName) {
            instance.webLoginCode = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseCartCheckout, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.ecommerceCart != null) {
            jsonGenerator.writeFieldName("ecommerce_cart")
            jsonGenerator.writeStartObject()

            // Entries are written in the map's iteration order, which for a map built by parse is
            // not the order of the input.
            for ((keyResult, valueResult) in `object`.ecommerceCart!!) {
                jsonGenerator.writeFieldName(keyResult)
                // A null value is written as JSON null so the name and value go out as a pair.
                if (valueResult != null) {
                    jsonGenerator.writeString(valueResult)
                } else {
                    jsonGenerator.writeNull()
                }
            }

            jsonGenerator.writeEndObject()
        }

        // Null strings are left out rather than written as JSON null.
        if (`object`.checkoutUrl != null) {
            jsonGenerator.writeStringField("checkout_url", `object`.checkoutUrl)
        }

        if (`object`.webLoginCode != null) {
            jsonGenerator.writeStringField("web_login_code", `object`.webLoginCode)
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

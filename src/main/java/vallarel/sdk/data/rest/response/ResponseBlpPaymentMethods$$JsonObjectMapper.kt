/*
 * Converts ResponseBlpPaymentMethods to and from JSON. parse steps through one object and gives
 * each field to parseField. parseField reads payment_methods as a flat object of text values and
 * hands other names to the Response mapper. serialize writes the map back as a nested object, then
 * lets the Response mapper add its fields to the same outer object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ResponseBlpPaymentMethods$$JsonObjectMapper` : JsonMapper<ResponseBlpPaymentMethods>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseBlpPaymentMethods? {
        val instance = ResponseBlpPaymentMethods()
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

    override fun parseField(instance: ResponseBlpPaymentMethods, fieldName: String?, jsonParser: JsonParser) {
        if ("payment_methods" == fieldName) {
            // A payment_methods value that is not an object, including a JSON null, sets the map
            // to null.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                // A HashMap keeps no key order, and a repeated key keeps its last value.
                val map = HashMap<String, String?>()
                while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                    // On a field-name token, text is the key itself; the following nextToken moves
                    // onto its value.
                    val key = jsonParser.text
                    jsonParser.nextToken()
                    // For example, {"card":"Visa","cash":null,"id":7} yields card to "Visa", cash
                    // to null and id to "7", because getValueAsString returns the text of a
                    // scalar.
                    if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                        map.put(key, null)
                    } else {
                        val item = jsonParser.getValueAsString(null)
                        map.put(key, item)
                    }
                }
                instance.paymentMethods = map
            } else {
                instance.paymentMethods = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseBlpPaymentMethods, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.paymentMethods != null) {
            jsonGenerator.writeFieldName("payment_methods")
            jsonGenerator.writeStartObject()

            for ((keyResult, valueResult) in `object`.paymentMethods!!) {

                // Entries are written in the map's iteration order; for a map built by parse that
                // is HashMap order, not the order the input had.
                jsonGenerator.writeFieldName(keyResult)
                // A null value is written as an explicit JSON null, so every field name is
                // followed by a value.
                if (valueResult != null) {
                    jsonGenerator.writeString(valueResult)
                } else {
                    jsonGenerator.writeNull()
                }
            }

            jsonGenerator.writeEndObject()
        }

        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes BillingAddressParameters JSON with the fields format and phoneNumberRequired.
 * This mapper has no parent mapper. parse walks the object's fields and calls parseField on each
 * value. parseField ignores any other name, and parse then skips that field's nested value.
 * serialize writes both fields, leaving format out when it is null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BillingAddressParameters$$JsonObjectMapper` : JsonMapper<BillingAddressParameters> () {
    override fun parse(jsonParser: JsonParser): BillingAddressParameters? {
        val instance = BillingAddressParameters()
        // If the parser has not yet been advanced, step onto its first token. Input that is not an
        // object is skipped and yields null.
        if(jsonParser.currentToken == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null
        }

        while(jsonParser.nextToken() != JsonToken.END_OBJECT){
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: BillingAddressParameters, fieldName: String, jsonParser: JsonParser) {
        if ("format" == fieldName) {
            instance.format = jsonParser.getValueAsString(null)
            return
        }
        if ("phoneNumberRequired" == fieldName) {
            // Jackson gives false for null or for any value it cannot convert to a boolean.
            instance.phoneNumberRequired = jsonParser.valueAsBoolean
            return
        }
    }

    override fun serialize(`object`: BillingAddressParameters, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.format != null) {
            jsonGenerator.writeStringField("format", `object`.format)
        }
        // Always written, because the primitive has no absent state.
        jsonGenerator.writeBooleanField("phoneNumberRequired", `object`.phoneNumberRequired)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

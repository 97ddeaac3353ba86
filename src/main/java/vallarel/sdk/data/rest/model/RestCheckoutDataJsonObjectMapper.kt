/*
 * Maps RestCheckoutData to and from a JSON object holding a single checkout_url string; unlike the
 * RootObject-based mappers it has no parent mapper, so unknown keys are simply dropped.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCheckoutData$$JsonObjectMapper` : JsonMapper<RestCheckoutData>() {
    override fun parse(jp: JsonParser): RestCheckoutData? {
        val instance = RestCheckoutData()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, null included, yields null after skipping it.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips the value of any key parseField ignored, so nested objects under unknown keys
            // are passed over whole.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCheckoutData, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "checkout_url" -> instance.checkoutUrl = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: RestCheckoutData,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null URL is left out entirely rather than written as JSON null.
        if (`object`.checkoutUrl != null) {
            jsonGenerator.writeStringField("checkout_url", `object`.checkoutUrl)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Maps AllowedPaymentMethod to and from JSON for LoganSquare. parse reads one object and hands
 * each field to parseField. parseField decodes type as text and sends parameters and
 * tokenizationSpecification to their own mappers. Unlike the mappers for types with a parent,
 * parseField has no fallback branch and serialize writes only these three fields, so unknown names
 * are dropped on reading.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AllowedPaymentMethod$$JsonObjectMapper` : JsonMapper<AllowedPaymentMethod>() {
    override fun parse(jsonParser: JsonParser): AllowedPaymentMethod? {
        val instance = AllowedPaymentMethod()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped and gives null, so the caller's field stays
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Steps over the value of any field that parseField ignored. For example, "extra":
            // {"a": 1} is skipped whole.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AllowedPaymentMethod, fieldName: String?, jsonParser: JsonParser) {
        // A name that matches nothing does nothing here. The loop in parse then skips its value.
        when(fieldName) {
            "parameters"                 -> instance.parameters                 = paymentMethodParametersMapper.parse(jsonParser)
            "tokenizationSpecification"  -> instance.tokenizationSpecification  = tokenizationSpecificationMapper.parse(jsonParser)
            "type"                       -> instance.type                       = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(instance: AllowedPaymentMethod, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
        if (instance.parameters != null) {
            jsonGenerator.writeFieldName("parameters")
            // Passing true makes the nested mapper write its own braces, because it starts a new
            // JSON object after the field name.
            paymentMethodParametersMapper.serialize(instance.parameters, jsonGenerator, true)
        }
        if (instance.tokenizationSpecification != null) {
            jsonGenerator.writeFieldName("tokenizationSpecification")
            tokenizationSpecificationMapper.serialize(instance.tokenizationSpecification, jsonGenerator, true)
        }
        if (instance.type != null) {
            jsonGenerator.writeStringField("type", instance.type)
        }
        // There is no parent mapper to call, so the closing brace follows the own fields directly.
        if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
    }

    companion object {
        /**
         * The nested mappers are looked up once, when the companion is first used, and are shared
         * by every instance of this mapper.
         */
        private val paymentMethodParametersMapper    = LoganSquare.mapperFor<PaymentMethodParameters>(PaymentMethodParameters::class.java)
        private val tokenizationSpecificationMapper  = LoganSquare.mapperFor<TokenizationSpecification>(TokenizationSpecification::class.java)
    }
}

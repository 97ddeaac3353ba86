package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AllowedPaymentMethod$$JsonObjectMapper` : JsonMapper<AllowedPaymentMethod>() {
    override fun parse(jsonParser: JsonParser): AllowedPaymentMethod? {
        val instance = AllowedPaymentMethod()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.H() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.J()
        }
        return instance
    }

    /**
     * Unknown keys are ignored here; with no parent mapper, nothing else reads them.
     */
    override fun parseField(instance: AllowedPaymentMethod, fieldName: String?, jsonParser: JsonParser) {
        when(fieldName) {
            "parameters"                 -> instance.parameters                 = paymentMethodParametersMapper.parse(jsonParser)
            "tokenizationSpecification"  -> instance.tokenizationSpecification  = tokenizationSpecificationMapper.parse(jsonParser)
            "type"                       -> instance.type                       = jsonParser.B(null)
        }
    }

    /**
     * Nested objects are written with their own start and end, since they are separate JSON
     * objects under their key.
     */
    override fun serialize(instance: AllowedPaymentMethod, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) { jsonGenerator.t() }
        if (instance.parameters != null) {
            jsonGenerator.h("parameters")
            paymentMethodParametersMapper.serialize(instance.parameters, jsonGenerator, true)
        }
        if (instance.tokenizationSpecification != null) {
            jsonGenerator.h("tokenizationSpecification")
            tokenizationSpecificationMapper.serialize(instance.tokenizationSpecification, jsonGenerator, true)
        }
        if (instance.type != null) {
            jsonGenerator.v("type", instance.type)
        }
        // No parent mapper is called, so only these three fields ever appear in the output.
        if (writeStartAndEnd) { jsonGenerator.f() }
    }

    companion object {
        private val paymentMethodParametersMapper    = LoganSquare.mapperFor<PaymentMethodParameters>(PaymentMethodParameters::class.java)
        private val tokenizationSpecificationMapper  = LoganSquare.mapperFor<TokenizationSpecification>(TokenizationSpecification::class.java)
    }
}

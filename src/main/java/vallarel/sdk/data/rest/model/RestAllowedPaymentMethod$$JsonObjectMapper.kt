/*
 * Reads and writes RestAllowedPaymentMethod, whose parameters and tokenizationSpecification are
 * nested JSON objects handled by their own mappers. parseField hands those two values to the
 * nested mappers and reads type as a string. serialize writes each nested object in full, then the
 * type field.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAllowedPaymentMethod$$JsonObjectMapper` : JsonMapper<RestAllowedPaymentMethod>() {
    companion object {
        /**
         * These mappers are looked up once when the class loads and are shared by every parse and
         * serialize call.
         */
        private val CARDPARAMETERS_MAPPER = LoganSquare.mapperFor(CardParameters::class.java)
        private val TOKENIZATIONSPECIFICATION_MAPPER = LoganSquare.mapperFor(TokenizationSpecification::class.java)
    }

    override fun parse(jp: JsonParser): RestAllowedPaymentMethod? {
        val instance = RestAllowedPaymentMethod()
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
            // A nested mapper stops on its object's END_OBJECT, so the skipChildren call that
            // follows does nothing. An unknown field's object or array is skipped there instead.
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAllowedPaymentMethod?,
                            fieldName: String?,
                            jp: JsonParser) {
        when (fieldName) {
            "parameters" -> instance!!.parameters = CARDPARAMETERS_MAPPER.parse(jp)
            "tokenizationSpecification" -> instance!!.tokenizationSpecification = TOKENIZATIONSPECIFICATION_MAPPER.parse(jp)
            "type" -> instance!!.type = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestAllowedPaymentMethod,
                           jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        // The field name is written here and the nested mapper is called with true, so it opens
        // and closes the value object itself.
        if (`object`.parameters != null) {
            jgen!!.writeFieldName("parameters")
            CARDPARAMETERS_MAPPER.serialize(`object`.parameters, jgen, true)
        }
        if (`object`.tokenizationSpecification != null) {
            jgen!!.writeFieldName("tokenizationSpecification")
            TOKENIZATIONSPECIFICATION_MAPPER.serialize(`object`.tokenizationSpecification, jgen, true)
        }
        `object`.type?.let { jgen!!.writeStringField("type", it) }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}

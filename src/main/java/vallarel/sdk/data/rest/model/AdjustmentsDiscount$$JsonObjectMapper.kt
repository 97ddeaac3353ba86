/*
 * Reads and writes AdjustmentsDiscount JSON for LoganSquare through Jackson's token stream. parse
 * checks that the input starts an object, then loops field by field into parseField. parseField
 * fills amount, description, label and sign, and forwards any other name to the BaseObject mapper.
 * serialize writes each field that is not null and then the BaseObject fields, all inside the same
 * braces, so a round trip keeps unset fields unset.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AdjustmentsDiscount$$JsonObjectMapper` : JsonMapper<AdjustmentsDiscount>() {
    override fun parse(jsonParser: JsonParser): AdjustmentsDiscount? {
        val instance = AdjustmentsDiscount()
        // Moves onto the first token when the parser has not been advanced yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a string, an array or null, is skipped and
        // returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array that parseField did not consume, keeping the loop
            // aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AdjustmentsDiscount, fieldName: String?, jsonParser: JsonParser) {
        // amount is checked against VALUE_NULL because getValueAsDouble turns null into 0.0. For
        // example, "amount": null leaves amount null, while "amount": "2.5" gives 2.5. The text
        // fields use getValueAsString(null), so a JSON null gives null and a number such as 5
        // becomes "5".
        when(fieldName) {
            "amount"      -> instance.amount      = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsDouble() else null
            "description" -> instance.description = jsonParser.getValueAsString(null)
            "label"       -> instance.label       = jsonParser.getValueAsString(null)
            "sign"        -> instance.sign        = jsonParser.getValueAsString(null)
            else          -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: AdjustmentsDiscount, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
        // Fields that are null are left out rather than written as JSON null.
        if (instance.amount != null) {
            jsonGenerator.writeNumberField("amount", instance.amount!!)
        }
        if (instance.description != null) {
            jsonGenerator.writeStringField("description", instance.description)
        }
        if (instance.label != null) {
            jsonGenerator.writeStringField("label", instance.label)
        }
        if (instance.sign != null) {
            jsonGenerator.writeStringField("sign", instance.sign)
        }
        // The BaseObject fields are written into this same object because writeStartAndEnd is
        // false.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<BaseObject>(BaseObject::class.java)
    }
}

/*
 * Reads and writes PaymentMethods JSON with Jackson's streaming API. parse walks the object and
 * sends each field to parseField. Keys that parseField does not recognise go to the RootObject
 * mapper, and serialize likewise adds the RootObject fields after its own.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PaymentMethods$$JsonObjectMapper` : JsonMapper<PaymentMethods>() {
    /**
     * The RootObject mapper is looked up once per mapper instance and reused for all inherited
     * fields in parse and serialize.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(jsonParser: JsonParser): PaymentMethods? {
        val instance = PaymentMethods()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Returns null and skips the value when it is not a JSON object, so for example
        // "payment_methods": [] gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: PaymentMethods, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null sets the field to null, which overrides the false default, while an absent
        // key leaves it at false. toEntity later maps both cases to false.
        if ("bank" == fieldName) {
            instance.bank = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.booleanValue
            } else {
                null
            }
            return
        }
        if ("credit_card" == fieldName) {
            instance.creditCard = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.booleanValue
            } else {
                null
            }
            return
        }
        if ("installments" == fieldName) {
            // getValueAsString(null) gives null for JSON null, and a numeric value comes back as
            // its text, so 3 becomes "3".
            instance.installments = jsonParser.getValueAsString(null)
            return
        }
        if ("paypal" == fieldName) {
            instance.paypal = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.booleanValue
            } else {
                null
            }
            return
        }
        if ("spot_cash" == fieldName) {
            instance.spotCash = if (jsonParser.currentToken != JsonToken.VALUE_NULL) {
                jsonParser.booleanValue
            } else {
                null
            }
            return
        }
        // Any name not matched above is handed to the RootObject mapper, which handles the
        // inherited fields.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        instance: PaymentMethods,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null, so a parse-then-serialize
        // round trip drops explicit nulls.
        if (instance.bank != null) {
            generator.writeBooleanField("bank", instance.bank!!)
        }
        if (instance.creditCard != null) {
            generator.writeBooleanField("credit_card", instance.creditCard!!)
        }
        if (instance.installments != null) {
            generator.writeStringField("installments", instance.installments)
        }
        if (instance.paypal != null) {
            generator.writeBooleanField("paypal", instance.paypal!!)
        }
        if (instance.spotCash != null) {
            generator.writeBooleanField("spot_cash", instance.spotCash!!)
        }
        // False is passed so the parent writes its fields into this already open object instead of
        // opening a nested one.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

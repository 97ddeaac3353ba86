/*
 * Reads and writes BargainOfferRequest JSON with the fields item_id, body, message_type and price,
 * and passes any other name to the RootObject mapper. parse moves field by field and calls
 * parseField on each value token. serialize writes the request's own fields and then the parent's
 * fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BargainOfferRequest$$JsonObjectMapper` : JsonMapper<BargainOfferRequest> () {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): BargainOfferRequest? {
        val instance = BargainOfferRequest()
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
            // Skips any nested value left unread so the loop stays on field names.
            jsonParser.skipChildren()
        }

        return instance
    }

    override fun parseField(instance: BargainOfferRequest, fieldName: String, jsonParser: JsonParser) {
        if ("item_id" == fieldName) {
            // Assigns to a non-null String property; a JSON null here keeps the current
            // value.
            instance.itemId = jsonParser.getValueAsString(instance.itemId)
            return
        }
        if ("body" == fieldName) {
            // body is nullable, so a JSON null clears it.
            instance.body = jsonParser.getValueAsString(null)
            return
        }
        if ("message_type" == fieldName) {
            // Like item_id, a null message_type keeps the current value, which starts as the
            // default set in the class.
            instance.messageType = jsonParser.getValueAsString(instance.messageType)
            return
        }
        if ("price" == fieldName) {
            // Parsed as a double and narrowed to Float. Jackson also reads numeric strings such as
            // "12.5", and returns 0.0 for null or text that cannot be converted.
            instance.price = jsonParser.valueAsDouble.toFloat()
            return
        }
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: BargainOfferRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.itemId != null) {
            jsonGenerator.writeStringField("item_id", `object`.itemId)
        }
        if (`object`.body != null) {
            jsonGenerator.writeStringField("body", `object`.body)
        }
        if (`object`.messageType != null) {
            jsonGenerator.writeStringField("message_type", `object`.messageType)
        }
        // price is a primitive, so it is always written, even when it is 0.
        jsonGenerator.writeNumberField("price", `object`.price)
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Maps TransactionInfo to and from a JSON object whose keys match its camelCase property names.
 * parse creates an empty instance and feeds each key to parseField, which sets one of four strings
 * and ignores the rest. serialize writes the strings that are not null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TransactionInfo$$JsonObjectMapper` : JsonMapper<TransactionInfo>() {

    override fun parse(jp: JsonParser): TransactionInfo? {
        val instance = TransactionInfo()
        if (jp.currentToken == null) {
            // A top-level value that is not an object is skipped and yields null, so a caller must
            // handle a null result even for well-formed JSON.
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Values are read with getValueAsString(null), so JSON null leaves the property null, and a
     * number such as 12.50 under totalPrice is read as its text.
     */
    override fun parseField(instance: TransactionInfo?, fieldName: String?, jp: JsonParser) {
        when {
            "countryCode" == fieldName -> instance!!.countryCode = jp.getValueAsString(null)
            "currencyCode" == fieldName -> instance!!.currencyCode = jp.getValueAsString(null)
            "totalPrice" == fieldName -> instance!!.totalPrice = jp.getValueAsString(null)
            "totalPriceStatus" == fieldName -> instance!!.totalPriceStatus = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        objectToSerialize: TransactionInfo?,
        jsonGenerator: JsonGenerator,
        writeStartAndEndObject: Boolean
    ) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        // Keys come out in alphabetical order, not in the order of the constructor parameters, and
        // null properties leave their keys out.
        if (objectToSerialize!!.countryCode != null) {
            jsonGenerator.writeStringField("countryCode", objectToSerialize.countryCode)
        }
        if (objectToSerialize.currencyCode != null) {
            jsonGenerator.writeStringField("currencyCode", objectToSerialize.currencyCode)
        }
        if (objectToSerialize.totalPrice != null) {
            jsonGenerator.writeStringField("totalPrice", objectToSerialize.totalPrice)
        }
        if (objectToSerialize.totalPriceStatus != null) {
            jsonGenerator.writeStringField("totalPriceStatus", objectToSerialize.totalPriceStatus)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

}

/*
 * Reads and writes a currency's display settings onto RestCurrency: strings for the symbol, names
 * and separators, an integer digit count and a boolean prefix flag. parse sends each key to
 * parseField, which ignores keys it does not list. serialize leaves out null strings and a null
 * digit count but always writes prefix_symbol, because that field is a non-null Boolean.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCurrency$$JsonObjectMapper` : JsonMapper<RestCurrency>() {

    override fun parse(jp: JsonParser): RestCurrency? {
        val instance = RestCurrency()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as null, gives null instead of an empty currency.
        if (jp.currentToken != JsonToken.START_OBJECT) {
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

    override fun parseField(instance: RestCurrency, fieldName: String?, jp: JsonParser) {
        if ("abbreviation" == fieldName) {
            // getValueAsString(null) turns a JSON null into a null string, and the other string
            // fields below work the same way.
            instance.abbreviation = jp.getValueAsString(null)
        } else if ("decimal_digits" == fieldName) {
            // A JSON null keeps decimalDigits null, so toCurrency can tell a missing count from a
            // real zero.
            instance.decimalDigits =
                if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
        } else if ("decimal_separator" == fieldName) {
            instance.decimalSeparator = jp.getValueAsString(null)
        } else if ("full_name" == fieldName) {
            instance.fullName = jp.getValueAsString(null)
        } else if ("grouping_separator" == fieldName) {
            instance.groupingSeparator = jp.getValueAsString(null)
        } else if ("prefix_symbol" == fieldName) {
            // A JSON null here is read as false rather than failing.
            instance.prefixSymbol =
                if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else false
        } else if ("symbol" == fieldName) {
            instance.symbol = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        obj: RestCurrency,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.abbreviation != null) {
            jsonGenerator.writeStringField("abbreviation", obj.abbreviation)
        }
        // The value is copied into a local so the smart cast to Int holds for writeNumberField,
        // which is not possible on the mutable property.
        val decimalDigits: Int? = obj.decimalDigits
        if (decimalDigits != null) {
            jsonGenerator.writeNumberField("decimal_digits", decimalDigits)
        }
        if (obj.decimalSeparator != null) {
            jsonGenerator.writeStringField("decimal_separator", obj.decimalSeparator)
        }
        if (obj.fullName != null) {
            jsonGenerator.writeStringField("full_name", obj.fullName)
        }
        if (obj.groupingSeparator != null) {
            jsonGenerator.writeStringField("grouping_separator", obj.groupingSeparator)
        }
        // This field is written every time, so input with no prefix_symbol key is written back out
        // as "prefix_symbol": false.
        jsonGenerator.writeBooleanField("prefix_symbol", obj.prefixSymbol)
        if (obj.symbol != null) {
            jsonGenerator.writeStringField("symbol", obj.symbol)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

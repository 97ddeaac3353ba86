/*
 * Reads and writes RestAddressPickerCtaTexts as a flat JSON object of three optional strings.
 * parse drives the token loop and calls parseField once per field. serialize emits only the fields
 * that are set.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAddressPickerCtaTexts$$JsonObjectMapper` : JsonMapper<RestAddressPickerCtaTexts>() {
    override fun parse(jp: JsonParser): RestAddressPickerCtaTexts? {
        val instance = RestAddressPickerCtaTexts()
        // On a fresh parser, this moves onto the first token. A value that is not an object is
        // then skipped, and the method returns null.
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
            parseField(instance, fieldName, jp)
            // This skips any unknown object or array value, since parseField ignores names it does
            // not match.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestAddressPickerCtaTexts?,
                            fieldName: String?,
                            jp: JsonParser) {
        // Through getValueAsString(null), a JSON null, object or array gives null, and a number or
        // boolean is stored as its text. Unmatched names are dropped.
        when (fieldName) {
            "default" -> instance!!.default = jp.getValueAsString(null)
            "new" -> instance!!.new = jp.getValueAsString(null)
            "selected" -> instance!!.selected = jp.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestAddressPickerCtaTexts,
                           jgen: JsonGenerator?,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen!!.writeStartObject()
        }
        // A null property is left out of the output, never written as JSON null.
        `object`.default?.let { jgen!!.writeStringField("default", it) }
        `object`.new?.let { jgen!!.writeStringField("new", it) }
        `object`.selected?.let { jgen!!.writeStringField("selected", it) }
        if (writeStartAndEnd) {
            jgen!!.writeEndObject()
        }
    }
}

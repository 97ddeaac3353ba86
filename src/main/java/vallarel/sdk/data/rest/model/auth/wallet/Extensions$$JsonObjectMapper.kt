/*
 * Converts Extensions to and from JSON, and its single credProps flag is always present in the
 * output. parse walks the object's fields and sets the flag from the value found under credProps.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Extensions$$JsonObjectMapper` : JsonMapper<Extensions>() {

    public override fun parse(jp: JsonParser): Extensions? {
        val instance = Extensions()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: Extensions, fieldName: String?, jp: JsonParser) {
        if ("credProps" == fieldName) {
            // getValueAsBoolean returns false for values it cannot convert, such as JSON null or
            // an object, so those read as false.
            instance.credProps = jp.getValueAsBoolean()
        }
    }

    public override fun serialize(instance: Extensions, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Unlike the nullable fields in the other mappers, this field is written unconditionally,
        // so false appears explicitly in the JSON.
        jgen.writeBooleanField("credProps", instance.credProps)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

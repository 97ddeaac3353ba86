/*
 * Converts an AdditionalServiceRequest to and from JSON with the fields id and is_selected. parse
 * loops over the object's fields and lets parseField fill the two known ones, ignoring the rest.
 * serialize always writes id and writes is_selected only when it is set.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AdditionalServiceRequest$$JsonObjectMapper` : JsonMapper<AdditionalServiceRequest>() {
    override fun parse(jp: JsonParser): AdditionalServiceRequest? {
        val instance = AdditionalServiceRequest()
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
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: AdditionalServiceRequest,
        fieldName: String,
        jp: JsonParser
    ) {
        when {
            "id" == fieldName -> {
                // valueAsLong gives 0 for JSON null or text that is not a number, so an unreadable
                // id reads as 0.
                instance.serviceId = jp.valueAsLong
            }
            "is_selected" == fieldName -> {
                // An explicit JSON null is kept as null rather than read as false, so serialize
                // will then leave is_selected out.
                instance.selected = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            }
        }
    }

    override fun serialize(
        `object`: AdditionalServiceRequest,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // id is always written, even when it is 0.
        jGen.writeNumberField("id", `object`.serviceId)
        if (`object`.selected != null) {
            jGen.writeBooleanField("is_selected", `object`.selected!!)
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}

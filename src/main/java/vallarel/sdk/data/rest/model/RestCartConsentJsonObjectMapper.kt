/*
 * Reads and writes RestCartConsent as a flat JSON object of two strings and one flag, using the
 * same token loop as the other mappers in this package. Unlike them, it always writes is_selected,
 * because that property cannot be null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestCartConsent$$JsonObjectMapper` : JsonMapper<RestCartConsent>() {
    override fun parse(jp: JsonParser): RestCartConsent? {
        val restCartConsent = RestCartConsent()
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
            parseField(restCartConsent, fieldName, jp)
            jp.skipChildren()
        }
        return restCartConsent
    }

    override fun parseField(
        restCartConsent: RestCartConsent,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("is_selected" == fieldName) {
            // valueAsBoolean gives false for a JSON null, which keeps the property non-null.
            restCartConsent.selected = jp!!.valueAsBoolean
        } else if ("title" == fieldName) {
            // A JSON null or a nested object yields null, which toCartConsent then rejects.
            restCartConsent.title = jp!!.getValueAsString(null)
        } else if ("type" == fieldName) {
            restCartConsent.type = jp!!.getValueAsString(null)
        }
    }

    override fun serialize(
        restCartConsent: RestCartConsent,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Written unconditionally, so the serialized output always carries is_selected, even when
        // it is false.
        jgen.writeBooleanField("is_selected", restCartConsent.selected)
        restCartConsent.title?.let {
            jgen.writeStringField("title", it)
        }
        restCartConsent.type?.let {
            jgen.writeStringField("type", it)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

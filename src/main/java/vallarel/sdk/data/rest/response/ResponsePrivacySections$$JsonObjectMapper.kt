/*
 * Maps ResponsePrivacySections to and from JSON. The "sections" key is read as an array of privacy
 * sections, each parsed by the PrivacySection mapper, and every other key goes to the Response
 * mapper. The parse loop advances onto each value, hands it to parseField and then skips anything
 * unread, so a handler need not consume nested values fully.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.PrivacySection

internal class `ResponsePrivacySections$$JsonObjectMapper` : JsonMapper<ResponsePrivacySections>() {

    companion object {
        private val parentObjectMapper
                : JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val privacySectionMapper
                : JsonMapper<PrivacySection> = LoganSquare.mapperFor(
                PrivacySection::class.java)
    }

    override fun parse(jp: JsonParser): ResponsePrivacySections? {
        val instance = ResponsePrivacySections()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponsePrivacySections?, fieldName: String?, jp: JsonParser?) {
        if ("sections" == fieldName) {
            // A non-array value sets sections to null, overriding the class's empty-list default.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val list = java.util.ArrayList<PrivacySection>()

                // Elements are appended in JSON order until the closing bracket; an empty array
                // yields an empty list.
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(privacySectionMapper.parse(jp))
                }
                instance!!.sections = list
            } else {
                instance!!.sections = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(instance: ResponsePrivacySections?,
                           jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lsections = instance!!.sections
        // The key is left out only when sections is null; the default empty list still writes
        // "sections": [].
        if (lsections != null) {
            jgen.writeFieldName("sections")
            jgen.writeStartArray()
            for (privacySection in lsections) {
                if (privacySection != null) {
                    privacySectionMapper.serialize(privacySection, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        // Inherited Response fields follow sections inside the same object, since false suppresses
        // a second pair of braces.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

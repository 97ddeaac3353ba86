/*
 * Reads and writes a ResponseSponsorshipLocationAction as JSON through LoganSquare and Jackson.
 * parse hands each field to parseField, which fills "location" through the
 * SponsorshipLocationAction mapper and "status" as text. Every other name goes to the Response
 * mapper. serialize writes whichever of the two fields is set, then writes the Response fields
 * into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.SponsorshipLocationAction

class `ResponseSponsorshipLocationAction$$JsonObjectMapper` : JsonMapper<ResponseSponsorshipLocationAction>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSponsorshipLocationAction? {
        val instance = ResponseSponsorshipLocationAction()

        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // Anything but an object, JSON null included, is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField did not consume, so the loop resumes at the
            // next field name.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseSponsorshipLocationAction, fieldName: String, jp: JsonParser) {
        if ("location" == fieldName) {
            obj.location = SponsorshipLocationActionJsonObjectMapper.parse(jp)
        } else if ("status" == fieldName) {
            // getValueAsString(null) gives null for JSON null and for objects or arrays; numbers
            // and booleans come back as text.
            obj.status = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseSponsorshipLocationAction,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.location != null) {
            jsonGenerator.writeFieldName("location")
            SponsorshipLocationActionJsonObjectMapper.serialize(obj.location, jsonGenerator, true)
        }
        if (obj.status != null) {
            jsonGenerator.writeStringField("status", obj.status)
        }

        // Called with false so that no second object is opened around the Response fields.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

        private val SponsorshipLocationActionJsonObjectMapper =
                LoganSquare.mapperFor(SponsorshipLocationAction::class.java)
    }
}

/*
 * Reads and writes RestServicesConsentLink as JSON with Jackson's streaming API: parse walks one
 * object's fields and hands each to parseField, which fills text and url and passes every other
 * name to the BaseObject mapper. serialize writes the non-null text and url, then lets the
 * BaseObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `RestServicesConsentLink$$JsonObjectMapper` : JsonMapper<RestServicesConsentLink>() {

    private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestServicesConsentLink? {
        val instance = RestServicesConsentLink()
        // A parser that has not been advanced has no current token yet, so step onto the first one
        // before checking for an object start.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as JSON null or a string, is skipped whole and
        // yields null instead of an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If the value was an object or array that parseField left unread, this moves past its
            // end so the loop resumes at the next field name; for scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestServicesConsentLink, fieldName: String?, jp: JsonParser) {
        if ("text" == fieldName) {
            instance.text = jp.getValueAsString(null)
        } else if ("url" == fieldName) {
            instance.url = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestServicesConsentLink, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.text != null) {
            jgen.writeStringField("text", instance.text)
        }
        if (instance.url != null) {
            jgen.writeStringField("url", instance.url)
        }
        // Passing false stops the parent from opening its own object, so its fields sit beside
        // text and url.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

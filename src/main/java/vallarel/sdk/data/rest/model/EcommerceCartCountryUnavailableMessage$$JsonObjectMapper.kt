/*
 * Converts EcommerceCartCountryUnavailableMessage to and from JSON through LoganSquare's Jackson
 * streaming API. parse walks one object and hands each field to parseField, which fills the two
 * strings and passes other names to the RootObject mapper. serialize writes those strings, then
 * lets that mapper add its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EcommerceCartCountryUnavailableMessage$$JsonObjectMapper` : JsonMapper<EcommerceCartCountryUnavailableMessage>() {

    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
    }

    override
    fun parse(parser: JsonParser?): EcommerceCartCountryUnavailableMessage? {
        val instance = EcommerceCartCountryUnavailableMessage()
        // A fresh parser sits before any token, so it is advanced once to reach the opening brace.
        if (parser!!.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Any value that is not an object is skipped and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested object or array value so the next token read is the following field
            // name.
            parser.skipChildren()
        }
        return instance
    }

    override
    fun parseField(instance: EcommerceCartCountryUnavailableMessage?, fieldName: String?, parser: JsonParser?) {
        if ("mixed".equals(fieldName)) {
            (instance as EcommerceCartCountryUnavailableMessage).mixedMessage = parser!!.getValueAsString(null)
            return
        }

        if ("none".equals(fieldName)) {
            (instance as EcommerceCartCountryUnavailableMessage).noneMessage = parser!!.getValueAsString(null)
            return
        }

        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override
    fun serialize(
        instance: EcommerceCartCountryUnavailableMessage?,
        generator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        // Null properties are omitted, not written as JSON null.
        if (instance!!.mixedMessage != null) {
            generator!!.writeStringField("mixed", instance.mixedMessage)
        }

        if (instance.noneMessage != null) {
            generator!!.writeStringField("none", instance.noneMessage)
        }

        // False keeps the parent mapper from opening a second object.
        parentObjectMapper.serialize(instance, generator, false)

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }
}

/*
 * Maps EcommerceCartMessage to and from JSON through LoganSquare's Jackson streaming API. parse
 * requires an object and reads a field name and then its value for each entry. parseField sets
 * description or title and sends any other name to the RootObject mapper. serialize writes the
 * non-null description and title, then the RootObject fields, inside one object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EcommerceCartMessage$$JsonObjectMapper` : JsonMapper<EcommerceCartMessage>() {

    companion object {
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
    }

    override
    fun parse(parser: JsonParser?): EcommerceCartMessage? {
        val instance = EcommerceCartMessage()
        // Advances a parser that is not yet on a token, so the opening brace can be checked.
        if (parser!!.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass stops on a field name, and the following nextToken moves to its value.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override
    fun parseField(instance: EcommerceCartMessage?, fieldName: String?, parser: JsonParser?) {
        // A JSON null, object or array value yields null here, while numbers and booleans come
        // back as their text.
        if ("description".equals(fieldName)) {
            (instance as EcommerceCartMessage).description = parser!!.getValueAsString(null)
            return
        }

        if ("title".equals(fieldName)) {
            (instance as EcommerceCartMessage).title = parser!!.getValueAsString(null)
            return
        }

        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override
    fun serialize(
        instance: EcommerceCartMessage?,
        generator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }
        if (instance!!.description != null) {
            generator!!.writeStringField("description", instance.description)
        }
        if (instance.title != null) {
            generator!!.writeStringField("title", instance.title)
        }
        // Passing false lets the parent write only its fields, without its own braces.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }
}

/*
 * Converts CartShippingCaption objects to and from JSON in the same way as the other cart mappers,
 * but with one field of its own. parse reads one JSON object key by key, and parseField stores
 * text or hands every other key to the RootObject mapper. serialize writes text when it is set and
 * then lets the RootObject mapper add its fields inside the same object. The RootObject mapper is
 * held in the companion object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare looks this mapper up by the model's class name plus "$$JsonObjectMapper".
class `CartShippingCaption$$JsonObjectMapper` : JsonMapper<CartShippingCaption>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): CartShippingCaption? {
        var parsedObject: CartShippingCaption? = CartShippingCaption()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A value that is not an object returns null, and skipChildren moves past an array so the
        // caller continues after it.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()

            parsedObject = parsedObject!!
            parseField(parsedObject, fieldName, jp)
            // Skips any nested value that no handler consumed, so the loop stays on key
            // boundaries.
            jp.skipChildren()
        }
        return parsedObject
    }

    @Throws(IOException::class)
    override fun parseField(
        parsedObject: CartShippingCaption,
        fieldName: String,
        jp: JsonParser?
    ) {
        if ("text" == fieldName) {
            parsedObject.text = jp!!.getValueAsString(null)
        } else {
            // Every key except text goes to the RootObject mapper.
            parentObjectMapper.parseField(parsedObject, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: CartShippingCaption,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null text omits the key rather than writing JSON null.
        if (`object`.text != null) {
            jgen.writeStringField("text", `object`.text)
        }
        // false keeps the parent from opening a second object, so its fields land in this one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

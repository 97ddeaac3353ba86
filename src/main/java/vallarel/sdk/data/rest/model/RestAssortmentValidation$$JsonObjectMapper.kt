/*
 * Converts RestAssortmentValidation to and from a JSON object using Jackson's streaming parser and
 * generator. This mapper handles the "pattern" and "error_message" keys itself. Every other key,
 * on both read and write, goes to the mapper LoganSquare returns for RootObject. parse walks the
 * object key by key and dispatches each one to parseField. serialize writes the non-null strings
 * first and then lets the parent mapper add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAssortmentValidation$$JsonObjectMapper` : JsonMapper<RestAssortmentValidation>() {

    override fun parse(jsonParser: JsonParser): RestAssortmentValidation? {
        val instance = RestAssortmentValidation()
        // If the parser has not been advanced yet, step onto the first token so the START_OBJECT
        // check sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as an array, a scalar or a JSON null, is skipped whole, and
        // parse returns null instead of a partly filled instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any nested object or array that parseField left unread, so the next
            // nextToken lands on a key or on END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestAssortmentValidation,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        if ("error_message" == fieldName) {
            // getValueAsString(null) yields null for a JSON null or an object or array value.
            instance.errorMessage = jsonParser.getValueAsString(null)
        } else if ("pattern" == fieldName) {
            instance.pattern = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: RestAssortmentValidation, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.errorMessage != null) {
            jsonGenerator.writeStringField("error_message", `object`.errorMessage)
        }
        if (`object`.pattern != null) {
            jsonGenerator.writeStringField("pattern", `object`.pattern)
        }

        // Passing false keeps the parent's fields inside this object, without a second start/end
        // pair.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}

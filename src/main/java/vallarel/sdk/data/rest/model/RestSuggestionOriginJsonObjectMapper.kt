/*
 * Reads and writes RestSuggestionOrigin as JSON: the n key fills name, and every other field is
 * passed to the BaseObject mapper on both parse and serialize.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSuggestionOrigin$$JsonObjectMapper` : JsonMapper<RestSuggestionOrigin>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    /**
     * Returns null when the value is not an object, such as JSON null; an object without an n key
     * yields an origin whose name stays empty.
     */
    override fun parse(jp: JsonParser): RestSuggestionOrigin? {

        val instance = RestSuggestionOrigin()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                parseField(instance, fieldName, jp)
                // Skips any value parseField left unread, such as a nested object under a name
                // that nothing consumed.
                jp.skipChildren()
            }

        } else {
            jp.skipChildren()
            return null
        }
        return instance
    }

    override fun parseField(instance: RestSuggestionOrigin, fieldName: String?, jp: JsonParser) {

        if ("n" == fieldName) {
            // A JSON null or a non-scalar value here yields null, which does not fit the non-null
            // name, so name is then left as it was.
            jp.getValueAsString(null)?.let { instance.name = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestSuggestionOrigin, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("n", `object`.name)
        }
        // Written with false so the BaseObject fields join this object instead of opening a new
        // one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

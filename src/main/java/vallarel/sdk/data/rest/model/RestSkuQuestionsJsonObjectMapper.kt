/*
 * Reads a JSON object into a RestSkuQuestions and writes one back out. It handles button,
 * description and title itself and passes every other field to the RootObject mapper.
 * Serialization writes only the non-null fields, then appends the parent's fields inside the same
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.components.RestButton

class `RestSkuQuestions$$JsonObjectMapper` : JsonMapper<RestSkuQuestions>() {

    private companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val buttonMapper = LoganSquare.mapperFor(RestButton::class.java)
    }

    @Suppress("ReturnCount")
    override fun parse(jsonParser: JsonParser): RestSkuQuestions? {
        // Starts from the constructor defaults, so a field absent from the JSON keeps its default.
        // A missing title stays "", while "title": null sets it to null; toSkuQuestions returns
        // null for both.
        val instance = RestSkuQuestions()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Steps over a whole array or object that is in the wrong place, so the enclosing
            // parse stays aligned. A JSON null also yields null here.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any object or array that the field handler left unread, such as an unknown
            // field the parent mapper ignored. When the parser already sits on a closing token,
            // this does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSkuQuestions, fieldName: String?, jsonParser: JsonParser) {
        if ("button" == fieldName) {
            instance.button = buttonMapper.parse(jsonParser)
        } else if ("description" == fieldName) {
            instance.description = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Suppress("IfThenToSafeAccess")
    @Throws(IOException::class)
    override fun serialize(
        restSkuQuestions: RestSkuQuestions,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (restSkuQuestions.button != null) {
            jsonGenerator.writeFieldName("button")
            buttonMapper.serialize(restSkuQuestions.button, jsonGenerator, true)
        }
        if (restSkuQuestions.description != null) {
            jsonGenerator.writeStringField("description", restSkuQuestions.description)
        }
        if (restSkuQuestions.title != null) {
            jsonGenerator.writeStringField("title", restSkuQuestions.title)
        }
        // Passing writeStartAndEnd as false puts the parent's fields inside this object's braces
        // rather than in a separate object.
        parentObjectMapper.serialize(restSkuQuestions, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

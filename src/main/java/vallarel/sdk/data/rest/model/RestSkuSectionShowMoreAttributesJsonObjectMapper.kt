/*
 * Maps JSON to and from RestSkuSectionShowMoreAttributes for LoganSquare. parse steps through the
 * object's keys and passes each value token to parseField. parseField sets one of the four strings
 * or defers to the RootObject mapper. serialize writes only the non-null strings and then has the
 * parent add its own fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSkuSectionShowMoreAttributes$$JsonObjectMapper` : JsonMapper<RestSkuSectionShowMoreAttributes>() {
    /**
     * Receives every key not handled here, and writes the inherited fields on serialize.
     */
    private val parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(jsonParser: JsonParser): RestSkuSectionShowMoreAttributes? {
        // All four fields start as null, so absent keys stay null.
        val instance = RestSkuSectionShowMoreAttributes()
        // With no current token yet, the parser is first moved onto the opening token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Steps from the key onto its value before dispatching.
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            // Skips any object or array value that parseField left unconsumed, such as an object
            // given for a string key.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * getValueAsString(null) turns JSON null, objects and arrays into null, while numbers and
     * booleans come back as their text.
     */
    override fun parseField(instance: RestSkuSectionShowMoreAttributes, fieldName: String?, jsonParser: JsonParser) {
        when {
            "action_title" == fieldName -> instance.actionTitle = jsonParser.getValueAsString(null)
            "image_url" == fieldName -> instance.imageUrl = jsonParser.getValueAsString(null)
            "subtitle" == fieldName -> instance.subtitle = jsonParser.getValueAsString(null)
            "title" == fieldName -> instance.title = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: RestSkuSectionShowMoreAttributes, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With false, the caller owns the enclosing braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null strings are omitted rather than written as JSON null, which parses back to the same
        // null default.
        if (instance.actionTitle != null) {
            jsonGenerator.writeStringField("action_title", instance.actionTitle)
        }
        if (instance.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", instance.imageUrl)
        }
        if (instance.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", instance.subtitle)
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title)
        }
        // Passing false writes the parent's fields inside this object rather than in a new one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

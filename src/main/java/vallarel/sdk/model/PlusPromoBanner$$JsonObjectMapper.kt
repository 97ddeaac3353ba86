/*
 * Maps PlusPromoBanner to and from JSON for LoganSquare. parse walks the object's keys into
 * parseField, which sets the three text properties and forwards unknown keys to the RootObject
 * mapper. serialize writes those properties and then the parent's fields into one object. The
 * class's properties are non-null Strings, which shapes how nulls are handled in both directions.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PlusPromoBanner$$JsonObjectMapper` : JsonMapper<PlusPromoBanner>() {
    override fun parse(jsonParser: JsonParser): PlusPromoBanner? {
        var objectInstance: PlusPromoBanner? = PlusPromoBanner()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value gives null, and skipChildren keeps the stream aligned past any array.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Passes over any nested value left unread so the next token is a key or END_OBJECT.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: PlusPromoBanner?, fieldName: String, jsonParser: JsonParser) {
        // Each property is assigned only when getValueAsString returns non-null, so a JSON null or
        // non-scalar value keeps the "" default. For example, {"text": null} leaves text as "".
        when {
            "link_text" == fieldName ->
                jsonParser.getValueAsString(null)?.let { objectInstance!!.linkText = it }
            "link_url" == fieldName ->
                jsonParser.getValueAsString(null)?.let { objectInstance!!.linkUrl = it }
            "text" == fieldName ->
                jsonParser.getValueAsString(null)?.let { objectInstance!!.text = it }
            else -> parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: PlusPromoBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The properties are non-null Strings, so each of the three fields is written, as "" when
        // never set.
        if (obj.linkText != null) {
            jsonGenerator.writeStringField("link_text", obj.linkText)
        }
        if (obj.linkUrl != null) {
            jsonGenerator.writeStringField("link_url", obj.linkUrl)
        }
        if (obj.text != null) {
            jsonGenerator.writeStringField("text", obj.text)
        }
        // false keeps the RootObject fields inside this object without extra braces.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

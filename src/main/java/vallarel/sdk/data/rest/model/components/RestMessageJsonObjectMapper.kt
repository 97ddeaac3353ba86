/*
 * Reads and writes RestMessage through Jackson's streaming API for LoganSquare. parse checks for
 * an opening brace, then loops over fields, letting parseField assign each by name and delegating
 * unknown names to the RootObject mapper; nested color, icon and text objects go to their own
 * mappers. serialize writes only non-null properties, in alphabetical key order, and then has the
 * RootObject mapper append base-class fields into the same JSON object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.RootObject

class `RestMessage$$JsonObjectMapper` : JsonMapper<RestMessage>() {
    override fun parse(parser: JsonParser): RestMessage? {
        val instance: RestMessage = RestMessage()
        // Advances once when called before the parser has read anything, so a fresh parser reaches
        // its first token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            // A non-object value is skipped and produces null, so a payload such as "message":
            // "hi" yields no RestMessage.
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any array or object value parseField left unread, keeping the loop aligned on
            // field names.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestMessage, fieldName: String?, parser: JsonParser) {
        if ("background_color" == fieldName) {
            instance.backgroundColor = restColorMapper.parse(parser)
            return
        }
        if ("close_icon" == fieldName) {
            instance.closeIcon = restIconMapper.parse(parser)
            return
        }
        if ("duration" == fieldName) {
            // getValueAsString(null) gives null for JSON null, arrays and objects and the text of
            // other scalars, so a duration of 5 is stored as "5" and later maps to Timeout.SHORT.
            instance.duration = parser.getValueAsString(null)
            return
        }
        if ("show_close" == fieldName) {
            // JSON null is kept as null rather than read as false, so toObraRel can tell a
            // missing flag from a false one.
            instance.showClose =
                if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
            return
        }
        if ("text" == fieldName) {
            instance.text = restTextMapper.parse(parser)
            return
        }
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(
        `object`: RestMessage,
        generator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        // Callers pass false when they have already opened the object and want only the fields.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        `object`.backgroundColor?.let {
            generator.writeFieldName("background_color")
            restColorMapper.serialize(it, generator, true)
        }
        `object`.closeIcon?.let {
            generator.writeFieldName("close_icon")
            restIconMapper.serialize(it, generator, true)
        }
        if (`object`.duration != null) {
            generator.writeStringField("duration", `object`.duration)
        }
        if (`object`.showClose != null) {
            // The null check just above is what allows this unwrap; a missing flag writes no key
            // rather than false.
            generator.writeBooleanField("show_close", `object`.showClose!!)
        }
        `object`.text?.let {
            generator.writeFieldName("text")
            restTextMapper.serialize(it, generator, true)
        }
        // False keeps the parent from writing its own start and end markers.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }
}

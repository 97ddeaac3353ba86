/*
 * Maps RestBottomBadge to and from JSON for LoganSquare, handing the badge and each text to their
 * own mappers and any other field to the RootObject mapper. parse walks the object's fields
 * through parseField. serialize writes the non-null properties and then lets the RootObject mapper
 * append its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestText

class `RestBottomBadge$$JsonObjectMapper` : JsonMapper<RestBottomBadge>() {

    companion object {
        /**
         * Looked up once when the companion loads and shared by every instance of this mapper.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
        private val restBadgeMapper: JsonMapper<RestBadge> = LoganSquare.mapperFor(RestBadge::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestBottomBadge? {
        val instance = RestBottomBadge()
        if (jsonParser.getCurrentToken() == null) jsonParser.nextToken()
        // A non-object root is skipped and gives null.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Advances onto the value so the nested mapper or parent handler starts at the value's
            // first token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever part of the value a field handler left unread.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RestBottomBadge, fieldName: String, jsonParser: JsonParser) {
        // Field names not listed here go to the RootObject mapper, so fields declared on the
        // parent class are still filled in.
        when {
            "badge".equals(fieldName) ->
                `object`.badge = restBadgeMapper.parse(jsonParser)
            "footer".equals(fieldName) ->
                `object`.footerText = restTextMapper.parse(jsonParser)
            "prefix".equals(fieldName) ->
                `object`.prefix = restTextMapper.parse(jsonParser)
            "suffix".equals(fieldName) ->
                `object`.suffix = restTextMapper.parse(jsonParser)
            else -> parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: RestBottomBadge, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        if (`object`.badge != null) {
            jsonGenerator.writeFieldName("badge")
            // Nested values are written with their own braces, since each is a separate JSON
            // object under its field name.
            restBadgeMapper.serialize(`object`.badge!!, jsonGenerator, true)
        }
        if (`object`.footerText != null) {
            jsonGenerator.writeFieldName("footer")
            restTextMapper.serialize(`object`.footerText!!, jsonGenerator, true)
        }
        if (`object`.prefix != null) {
            jsonGenerator.writeFieldName("prefix")
            restTextMapper.serialize(`object`.prefix!!, jsonGenerator, true)
        }
        if (`object`.suffix != null) {
            jsonGenerator.writeFieldName("suffix")
            restTextMapper.serialize(`object`.suffix!!, jsonGenerator, true)
        }
        // Passing false makes the parent mapper write its fields without braces, so they share
        // this object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}

/*
 * Reads and writes RestBulletText JSON objects, with nested mappers for "icon" and "text_title".
 * parse walks the object field by field through parseField. parseField fills these two fields and
 * hands every other name to the RootObject mapper. serialize writes the nested objects that are
 * present, then the RootObject fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestBulletText$$JsonObjectMapper` : JsonMapper<RestBulletText>() {
    companion object {
        /**
         * Looked up once in the companion and reused by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestBulletText? {
        val instance = RestBulletText()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, JSON null included, is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Moves past any object or array value that parseField did not consume, which keeps
            // the loop aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestBulletText, fieldName: String?, jsonParser: JsonParser) {
        if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jsonParser)
        } else if ("text_title" == fieldName) {
            instance.textTitle = restTextMapper.parse(jsonParser)
        } else parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(`object`: RestBulletText, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            // Passing true makes the icon mapper write its own braces. A null icon writes no
            // "icon" key at all.
            restIconMapper.serialize(`object`.icon, jsonGenerator, true)
        }
        if (`object`.textTitle != null) {
            jsonGenerator.writeFieldName("text_title")
            restTextMapper.serialize(`object`.textTitle, jsonGenerator, true)
        }
        // Passing false writes the RootObject fields inside this object, after "icon" and
        // "text_title".
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

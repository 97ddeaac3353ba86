/*
 * Reads and writes a ResponseOfficialReseller as a JSON object. parse loops over the object's
 * fields and routes each through parseField. parseField maps "image", "text_title", "description"
 * and "bullet_points" onto image, title, subText and bulletPoints, and defers any other name to
 * the Response mapper. serialize writes each non-null property under its JSON name, then appends
 * the inherited Response fields in the same object. Note that the key "description" lands in
 * subText.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestBulletText
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `ResponseOfficialReseller$$JsonObjectMapper` : JsonMapper<ResponseOfficialReseller>() {
    /**
     * Mappers are looked up once and shared by every parse and serialize call. restTextMapper
     * serves both title and subText.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<Response>(Response::class.java)
        private val restTextMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
        private val restBulletTextMapper = LoganSquare.mapperFor<RestBulletText>(RestBulletText::class.java)
        private val restIconMapper = LoganSquare.mapperFor<RestIcon>(RestIcon::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseOfficialReseller? {
        val instance = ResponseOfficialReseller()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // For {"text_title":{...},"extra":[1]}, the first turn decodes the title and the second
        // hands "extra" to the parent mapper. If the array is left unread, skipChildren steps over
        // it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseOfficialReseller, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "bullet_points" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestBulletText>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restBulletTextMapper.parse(jsonParser))
                    }
                    instance.bulletPoints = collection
                } else {
                    // A null or any other non-array value clears the list instead of failing, so
                    // toOfficialReseller later returns null.
                    instance.bulletPoints = null
                }
            }
            "image" -> {
                instance.image = restIconMapper.parse(jsonParser)
            }
            "description" -> {
                instance.subText = restTextMapper.parse(jsonParser)
            }
            "text_title" -> {
                instance.title = restTextMapper.parse(jsonParser)
            }

            else -> parentObjectMapper.parseField(instance as Response, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseOfficialReseller, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lstBulletPoints = `object`.bulletPoints
        if (lstBulletPoints != null) {
            jsonGenerator.writeFieldName("bullet_points")
            jsonGenerator.writeStartArray()
            // Null entries are dropped, so a list of three items with one null is written as a
            // two-element array.
            for (restBulletTextItem in lstBulletPoints) {
                if (restBulletTextItem != null) {
                    restBulletTextMapper.serialize(restBulletTextItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if ((`object`.image != null)) {
            jsonGenerator.writeFieldName("image")
            restIconMapper.serialize(`object`.image, jsonGenerator, true)
        }
        if ((`object`.subText != null)) {
            jsonGenerator.writeFieldName("description")
            restTextMapper.serialize(`object`.subText, jsonGenerator, true)
        }
        if ((`object`.title != null)) {
            jsonGenerator.writeFieldName("text_title")
            restTextMapper.serialize(`object`.title, jsonGenerator, true)
        }

        // Inherited fields come after this class's own fields, inside the object opened above,
        // because false suppresses the parent's braces.
        parentObjectMapper.serialize(`object` as Response, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }


}

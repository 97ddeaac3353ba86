/*
 * Reads and writes RestProductGuide as JSON, handling guide_type, title and url itself. Every
 * other key goes to the RootObject mapper, so inherited fields are filled on the same instance.
 * serialize mirrors this by writing the three own fields and then the parent's fields into the
 * same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// Implementation of LoganSquare JsonMapper to parse the object
class `RestProductGuide$$JsonObjectMapper` : JsonMapper<RestProductGuide>() {
    private companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jp: JsonParser): RestProductGuide? {
        val instance = RestProductGuide()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a key, advances to its value and skips any nested structure that
        // parseField left unread.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestProductGuide, field: String?, jp: JsonParser) {

        if ("guide_type" == field) {
            // JSON null keeps guideType null. Other values go through Jackson's getValueAsInt,
            // which gives 0 for text it cannot convert.
            instance.guideType =
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        }
        else if ("title" == field) {
            instance.title = jp.getValueAsString(null)
        } else if ("url" == field) {
            instance.url = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, field, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestProductGuide?,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.guideType != null) {
            jgen.writeNumberField("guide_type", `object`.guideType!!)
        }
        if (`object`.title != null) {
            jgen.writeStringField("title", `object`.title)
        }
        if (`object`.url != null) {
            jgen.writeStringField("url", `object`.url)
        }
        // Passing false makes the parent write its fields without opening a second object, so they
        // join guide_type, title and url.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

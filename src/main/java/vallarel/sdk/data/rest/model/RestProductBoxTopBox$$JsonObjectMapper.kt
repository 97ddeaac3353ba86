/*
 * Reads and writes RestProductBoxTopBox as JSON with a streaming Jackson parser and generator. The
 * nested title and badges go to the shared RestText and RestBadge mappers. parse walks the
 * object's keys and lets parseField fill the instance, and serialize writes only the non-null
 * fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText
import java.io.IOException

// Implementation of LoganSquare JsonMapper to parse the object
class `RestProductBoxTopBox$$JsonObjectMapper` : JsonMapper<RestProductBoxTopBox>() {
    private companion object {
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }

    override fun parse(jp: JsonParser): RestProductBoxTopBox? {
        val instance = RestProductBoxTopBox()
        // A null token means reading has not begun, so the parser first steps to the first token.
        // Any value that is not an object, such as JSON null, then gives null.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        var token = jp.nextToken()
        while (token != JsonToken.END_OBJECT) {
            val field = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, field, jp)
            // Skips a nested object or array that parseField left unread, such as one under an
            // unknown key. A consumed value already sits on its end token, where this call does
            // nothing.
            jp.skipChildren()
            token = jp.nextToken()
        }

        return instance
    }

    override fun parseField(instance: RestProductBoxTopBox, field: String?, jp: JsonParser) {
        if ("badges" == field) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<RestBadge>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = restBadgeMapper.parse(jp)

                    collection.add(item)
                }
                instance.badges = collection
            } else {
                // Any value for badges that is not an array, including JSON null, sets badges to
                // null.
                instance.badges = null
            }
        } else if ("title" == field) {
            instance.title = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: RestProductBoxTopBox?,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // The !! throws for a null object. Null fields are left out rather than written as JSON
        // null, and null entries in the badges list are dropped.
        var lsize = `object`!!.badges
        if (lsize != null) {
            jgen.writeFieldName("badges")
            jgen.writeStartArray()
            for (obj in lsize) {
                if (obj != null) {
                    restBadgeMapper.serialize(obj, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        var objectT = `object`.title
        if (objectT != null) {
            jgen.writeFieldName("title")
            restTextMapper.serialize(objectT, jgen, true)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestProductDetail as JSON, passing the icon value to the RestIcon mapper and
 * the text value to the RestText mapper. parse loops over the object's keys, lets parseField fill
 * the matching property and skips whatever it did not read. serialize writes icon, then text, and
 * leaves out nulls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import java.io.IOException

// Implementation of LoganSquare JsonMapper to parse the object
class `RestProductDetail$$JsonObjectMapper` : JsonMapper<RestProductDetail>() {
    private companion object {
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }

    override fun parse(jp: JsonParser): RestProductDetail? {
        val instance = RestProductDetail()
        // Steps off a parser that has not started yet. For anything other than a JSON object it
        // skips the value's contents and returns null.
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
            // Moves past an object or array under an unknown key, so the next nextToken lands on
            // the following key.
            jp.skipChildren()
            token = jp.nextToken()
        }

        return instance
    }

    override fun parseField(instance: RestProductDetail, field: String?, jp: JsonParser) {
        if ("icon" == field) {
            instance.icon = restIconMapper.parse(jp)
        } else if ("text" == field) {
            instance.text = restTextMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: RestProductDetail?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if(writeStartAndEnd) {
            jgen.writeStartObject()
        }

        var objectT = `object`!!.icon
        if(objectT != null) {
            jgen.writeFieldName("icon")
            restIconMapper.serialize(objectT, jgen, true)
        }

        val textT = `object`.text
        if(textT != null) {
            jgen.writeFieldName("text")
            restTextMapper.serialize(textT, jgen, true)
        }

        if(writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

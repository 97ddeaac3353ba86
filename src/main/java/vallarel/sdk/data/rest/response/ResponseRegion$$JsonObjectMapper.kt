/*
 * Converts ResponseRegion to and from JSON for LoganSquare. parse walks one top-level object and
 * passes each key to parseField. parseField reads "region" through the RestRegionInfo mapper and
 * leaves other keys to the Response mapper. serialize writes the region, if present, and then the
 * base fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestRegionInfo

class `ResponseRegion$$JsonObjectMapper` : JsonMapper<ResponseRegion>() {

    override fun parse(jp: JsonParser): ResponseRegion? {
        val instance = ResponseRegion()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything but an object is skipped and returns null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseRegion, fieldName: String?, jp: JsonParser) {
        if ("region" == fieldName) {
            // The whole region value goes to its own mapper; parse then skips anything that mapper
            // did not consume.
            instance.region = restRegionInfoMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: ResponseRegion, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null region writes neither key nor value.
        if (`object`.region != null) {
            jgen.writeFieldName("region")
            restRegionInfoMapper.serialize(`object`.region, jgen, true)
        }
        // false appends the base fields without opening another object.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java
        )
        private val restRegionInfoMapper = LoganSquare.mapperFor(
            RestRegionInfo::class.java
        )
    }
}

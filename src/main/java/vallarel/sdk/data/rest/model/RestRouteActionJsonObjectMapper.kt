/*
 * Reads and writes RestRouteAction as JSON through LoganSquare's streaming mapper API. parse walks
 * the fields of one JSON object into a new instance, and each field goes to parseField. attributes
 * and extras go to their own mappers, the string fields are read directly, and unknown names go to
 * the RootObject mapper. serialize writes the non-null own fields and then lets the parent mapper
 * add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestRouteAction$$JsonObjectMapper` : JsonMapper<RestRouteAction>() {
    companion object {
        /**
         * Mappers are looked up once for the class and reused for every parse and serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val extrasMapper = LoganSquare.mapperFor(RestRouteActionExtras::class.java)
        private val attributesMapper = LoganSquare.mapperFor(RestRouteActionAttributes::class.java)
    }

    override fun parse(parser: JsonParser): RestRouteAction? {
        val instance = RestRouteAction()
        // A parser that has not been advanced yet is moved to its first token. Input that is not
        // an object is skipped and gives null.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips whatever part of a nested value parseField left unread, so the loop resumes at
            // the next field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestRouteAction?,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("attributes" == fieldName) {
            instance?.attributes = attributesMapper.parse(parser)
        }
        else if ("extras" == fieldName) {
            instance?.extras = extrasMapper.parse(parser)
        }
        else if ("title" == fieldName) {
            instance?.title = parser.getValueAsString(null)
        }
        else if ("type" == fieldName) {
            instance?.type = parser.getValueAsString(null)
        }
        else if ("url" == fieldName) {
            instance?.url = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestRouteAction?,
        jsonGenerator: JsonGenerator?,
        includeStartAndEnd: Boolean
    ) {
        if (includeStartAndEnd) {
            jsonGenerator?.writeStartObject()
        }
        if (`object`?.attributes != null) {
            jsonGenerator?.writeFieldName("attributes")
            attributesMapper.serialize(`object`.attributes, jsonGenerator, true)
        }
        if (`object`?.extras != null) {
            jsonGenerator?.writeFieldName("extras")
            extrasMapper.serialize(`object`.extras, jsonGenerator, true)
        }
        if (`object`?.title != null) {
            jsonGenerator?.writeStringField("title", `object`.title)
        }
        if (`object`?.type != null) {
            jsonGenerator?.writeStringField("type", `object`.type)
        }
        if (`object`?.url != null) {
            jsonGenerator?.writeStringField("url", `object`.url)
        }
        // Passes false so the parent's fields are written into this object without an extra pair
        // of braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEnd) {
            jsonGenerator?.writeEndObject()
        }
    }
}

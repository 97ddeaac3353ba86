/*
 * Converts CommentsTooltipMeta to and from JSON through Jackson's streaming API. serialize writes
 * title and context when they are non-null, then lets the shared RootObject mapper add its fields
 * inside the same object. parse checks that the input is an object, then sends each key to
 * parseField, which sets title or context and passes any other key to the RootObject mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `CommentsTooltipMeta$$JsonObjectMapper` : JsonMapper<CommentsTooltipMeta>() {
    /* 
         * Serialize
         */
        @Throws(IOException::class)
        override fun serialize(
            `object`: CommentsTooltipMeta?,
            jsonGenerator: JsonGenerator?,
            writeStartAndEnd: Boolean
        ) {
            // False means an enclosing writer owns the braces, and this method only adds fields.
            if (writeStartAndEnd) {
                jsonGenerator!!.writeStartObject()
            }
            if (`object`!!.context != null) {
                jsonGenerator!!.writeStringField("context", `object`.context)
            }
            if (`object`!!.title != null) {
                jsonGenerator!!.writeStringField("title", `object`.title)
            }
    
            // Runs before the closing brace so the inherited fields stay inside this object.
            parentObjectMapper.serialize(`object`, jsonGenerator, false)
    
            if (writeStartAndEnd) {
                jsonGenerator!!.writeEndObject()
            }
        }
    
        /* 
         * Parse
         */
        @Throws(IOException::class)
        override fun parse(jsonParser: JsonParser?): CommentsTooltipMeta? {
            val `object` = CommentsTooltipMeta()
            // Advances a fresh parser onto its first token; a parser already on a token is left in
            // place.
            if (jsonParser!!.getCurrentToken() == null) {
                jsonParser.nextToken()
            }
            // Non-object input, for example JSON null, returns null after skipping that value.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
                // Skips a nested value that parseField did not consume, such as an unknown key
                // holding an array.
                jsonParser.skipChildren()
            }
            return `object`
        }
    
        @Throws(IOException::class)
        override fun parseField(
            `object`: CommentsTooltipMeta?,
            fieldName: String?,
            jsonParser: JsonParser?
        ) {
            if ("context".equals(fieldName)) {
                // getValueAsString(null) gives null for JSON null and for object or array values,
                // and gives the text form of other scalars.
                `object`!!.context = jsonParser!!.getValueAsString(null)
            }
            else if ("title".equals(fieldName)) {
                `object`!!.title = jsonParser!!.getValueAsString(null)
            }
            else {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    
        companion object {
            private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        }
}

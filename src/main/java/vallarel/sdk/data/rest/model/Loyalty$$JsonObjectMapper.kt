/*
 * Converts Loyalty to and from JSON through Jackson's streaming API. The points_badge object is
 * written and read by the RestBadge mapper, and prefix is a plain string. Both mappers it
 * delegates to, RestBadge and RootObject, are fetched once in the companion. parseField fills
 * those two keys and passes every other key to the RootObject mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

internal class `Loyalty$$JsonObjectMapper` : JsonMapper<Loyalty>() {
    /* 
         * Serialize
         */
        @Throws(IOException::class)
        override fun serialize(
            `object`: Loyalty?,
            jsonGenerator: JsonGenerator?,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                jsonGenerator!!.writeStartObject()
            }
            if (`object`!!.pointsBadge != null) {
                // The key is written first, and the badge mapper is then called with true so that
                // it opens and closes its own nested object.
                jsonGenerator!!.writeFieldName("points_badge")
                RESTBADGE__JSONOBJECTMAPPER.serialize(`object`!!.pointsBadge, jsonGenerator, true)
            }
            if (`object`!!.prefix != null) {
                jsonGenerator!!.writeStringField("prefix", `object`.prefix)
            }
    
            // Adds the inherited fields into the same object, before the closing brace below.
            parentObjectMapper.serialize(`object`, jsonGenerator, false)
    
            if (writeStartAndEnd) {
                jsonGenerator!!.writeEndObject()
            }
        }
    
        /* 
         * Parse
         */
        @Throws(IOException::class)
        override fun parse(jsonParser: JsonParser?): Loyalty? {
            val `object` = Loyalty()
            // Moves a fresh parser onto its first token so the START_OBJECT check below can pass.
            if (jsonParser!!.getCurrentToken() == null) {
                jsonParser.nextToken()
            }
            // A non-object value, for example JSON null, is skipped and gives a null Loyalty.
            if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
            parseField(`object`, fieldName, jsonParser)
                // Skips any nested value that was left unconsumed. After the badge mapper returns,
                // the parser sits on the badge's closing brace, so this call does nothing there.
                jsonParser.skipChildren()
            }
            return `object`
        }
    
        @Throws(IOException::class)
        override fun parseField(
            `object`: Loyalty?,
            fieldName: String?,
            jsonParser: JsonParser?
        ) {
            if ("points_badge".equals(fieldName)) {
                // The badge mapper reads from the current START_OBJECT token; a JSON null here
                // gives a null badge.
                `object`!!.pointsBadge = RESTBADGE__JSONOBJECTMAPPER.parse(jsonParser)
            }
            else if ("prefix".equals(fieldName)) {
                `object`!!.prefix = jsonParser!!.getValueAsString(null)
            }
            else {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    
        companion object {
            private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
            private val RESTBADGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RestBadge::class.java)
        }
}

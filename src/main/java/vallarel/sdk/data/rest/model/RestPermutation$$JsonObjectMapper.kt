/*
 * Converts RestPermutation to and from JSON. parse checks for an opening object, then reads each
 * key in turn and passes its value to parseField. Nested lists are handled by the shared mappers
 * for AbstractSku and RestDroppedToken, which LoganSquare looks up once in the companion object.
 * serialize writes "dropped_keyphrase", "keyphrase", "proposed" and "total_count" in that order,
 * and nested items are written as complete objects.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestPermutation$$JsonObjectMapper` : JsonMapper<RestPermutation>() {

    override fun parse(jp: JsonParser): RestPermutation? {
        val instance = RestPermutation()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // The loop ends at the object's closing brace. Keys not matched in parseField are ignored,
        // and skipChildren steps over their values.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestPermutation, fieldName: String, jp: JsonParser) {
        when (fieldName) {
            "keyphrase" -> instance.keyphrase = jp.getValueAsString(null)
            "proposed" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                // Each element up to the closing bracket is parsed by the SKU mapper. For example,
                // [{...},{...}] gives a list of two entries, in the same order as the JSON.
                val token: MutableList<AbstractSku> = ArrayList<AbstractSku>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    token.add(`RestPermutation$$JsonObjectMapper`.skuMapper.parse(jp))
                }
                instance.proposed = token
            } else {
                // The property is non-null, so anything but an array fails the parse.
                throw NullPointerException("proposed")
            }
            "total_count" -> instance.totalCount = jp.intValue
            "dropped_keyphrase" -> if (jp.currentToken == JsonToken.START_ARRAY) {
                val list: MutableList<RestDroppedToken> = ArrayList<RestDroppedToken>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each array element is handed to the RestDroppedToken mapper, which reads one
                    // object and returns the token for it.
                    list.add(`RestPermutation$$JsonObjectMapper`.droppedTokenMapper.parse(jp))
                }
                instance.droppedKeyphrase = list
            } else {
                // The property is non-null, so anything but an array fails the parse.
                throw NullPointerException("droppedKeyphrase")
            }
        }
    }

    override fun serialize(`object`: RestPermutation, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        // Null entries are left out of the written array, so a list of three with one null is
        // written as two objects.
        if (`object`.droppedKeyphrase != null) {
            jgen.writeFieldName("dropped_keyphrase")
            jgen.writeStartArray()
            for (obj in `object`.droppedKeyphrase) {
                if (obj != null) {
                    // true makes the nested mapper write its own braces around each element.
                    droppedTokenMapper.serialize(obj, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (`object`.keyphrase != null) {
            jgen.writeStringField("keyphrase", `object`.keyphrase)
        }
        if (`object`.proposed != null) {
            jgen.writeFieldName("proposed")
            jgen.writeStartArray()
            for (obj in `object`.proposed) {
                if (obj != null) {
                    skuMapper.serialize(obj, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        // Written even when it is 0, so the output always contains a count.
        jgen.writeNumberField("total_count", `object`.totalCount)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {

        /**
         * These mappers are resolved once and shared by every call to parse and serialize.
         */
        private val droppedTokenMapper = LoganSquare.mapperFor<RestDroppedToken>(RestDroppedToken::class.java)
        private val skuMapper = LoganSquare.mapperFor<AbstractSku>(AbstractSku::class.java)
    }
}

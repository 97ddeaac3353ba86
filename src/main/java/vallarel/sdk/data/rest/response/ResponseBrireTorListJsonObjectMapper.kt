/*
 * Reads and writes ResponseBrireTorList with Jackson's streaming parser and generator. parse walks
 * the object's fields one by one and hands each value to parseField. parseField fills comments
 * itself and passes every other field name to the base Response mapper. serialize writes comments
 * and then asks that same base mapper to write its fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestSocialComment
import java.util.ArrayList

// LoganSquare finds this mapper by its class name
class `ResponseBrireTorList$$JsonObjectMapper` : JsonMapper<ResponseBrireTorList>() {
    override fun parse(jsonParser: JsonParser): ResponseBrireTorList? {
        val instance = ResponseBrireTorList()
        // A fresh parser has no current token yet, so it is advanced to the first one before
        // checking for an object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever part of a nested value parseField did not read, so the loop resumes
            // at the next field name; after a fully read array it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseBrireTorList, fieldName: String?, jsonParser: JsonParser) {
        if ("comments" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection0 = ArrayList<RestSocialComment>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item0 = VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER.parse(jsonParser)
                    collection0.add(item0)
                }
                instance.comments = collection0
            } else {
                // Any non-array value, JSON null included, clears comments, while an empty array
                // gives an empty list.
                instance.comments = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: ResponseBrireTorList,
        jsonGenerator: JsonGenerator,
        withStartAndEndObject: Boolean
    ) {
        if (withStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        val lslist0 = instance.comments
        if (null != lslist0) {
            jsonGenerator.writeFieldName("comments")
            jsonGenerator.writeStartArray()
            for (item1: RestSocialComment? in lslist0) {
                if (null != item1) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER.serialize(item1,
                        jsonGenerator,
                        true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false makes the base mapper add its fields inside the object opened here instead
        // of starting its own.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (withStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTSOCIALCOMMENT__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestSocialComment::class.java)
    }
}

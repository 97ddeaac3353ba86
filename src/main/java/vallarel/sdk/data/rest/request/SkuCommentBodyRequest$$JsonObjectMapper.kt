/*
 * Converts SkuCommentBodyRequest to and from JSON for LoganSquare. parse walks the object's fields
 * and hands each value to parseField. parseField fills body and parent_id itself and passes every
 * other name to the RootObject mapper. That way inherited fields land on the same instance.
 * serialize writes body and parent_id first, then lets the RootObject mapper append its fields
 * into the same open object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `SkuCommentBodyRequest$$JsonObjectMapper` : JsonMapper<SkuCommentBodyRequest>() {
    override fun parse(jsonParser: JsonParser): SkuCommentBodyRequest? {
        var instance = SkuCommentBodyRequest()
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
            // After a nested value has been fully read, the parser is on its end token and this
            // call does nothing; otherwise an unread object or array is skipped.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: SkuCommentBodyRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("body" == fieldName) {
            // getValueAsString(null) returns null for JSON null, and the !! then throws a
            // NullPointerException. A numeric body comes back as its text.
            instance.body = jsonParser.getValueAsString(null)!!
        } else if ("parent_id" == fieldName) {
            // JSON null keeps parentCommentId null instead of turning it into 0.
            instance.parentCommentId =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        } else {
            // Any name not handled above is offered to the RootObject mapper, so fields declared
            // on RootObject are read into this same instance.
            RootObjectJsonObjectMapper.parseField(
                instance,
                fieldName,
                jsonParser
            )
        }
    }

    override fun serialize(
        `object`: SkuCommentBodyRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.body != null) {
            jsonGenerator.writeStringField("body", `object`.body)
        }
        if (`object`.parentCommentId != null) {
            jsonGenerator.writeNumberField("parent_id", `object`.parentCommentId!!)
        }
        // false keeps RootObject's fields inside the object opened above instead of nesting a
        // second object. They come after body and parent_id in the output.
        RootObjectJsonObjectMapper.serialize(
            `object`,
            jsonGenerator,
            false
        )
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * The RootObject mapper is looked up once for the class and used for both directions.
         */
        private val RootObjectJsonObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor<RootObject>(
                RootObject::class.java
            )
    }
}

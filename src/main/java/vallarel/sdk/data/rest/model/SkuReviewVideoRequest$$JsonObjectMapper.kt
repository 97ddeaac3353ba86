/*
 * Maps SkuReviewVideoRequest to and from JSON through Jackson's streaming parser and generator.
 * The only key this class handles itself is video_uid. Every other key, on both read and write,
 * goes to the mapper for RootObject, so inherited fields share the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SkuReviewVideoRequest$$JsonObjectMapper` :
    JsonMapper<SkuReviewVideoRequest>() {
    companion object {
        /**
         * Resolved once in the companion and reused by every call, on both the parse and serialize
         * paths.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): SkuReviewVideoRequest? {
        val instance = SkuReviewVideoRequest()
        // A parser that has read nothing yet has no current token, so it is moved onto the first
        // one before the object check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as null, an array or a scalar, is stepped over
        // whole and gives null instead of an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass starts on a field name and nextToken moves to its value. After parseField,
        // skipChildren jumps past any object or array the handler left at its start token, so the
        // loop resumes at the next name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
            instance: SkuReviewVideoRequest,
            fieldName: String,
            jsonParser: JsonParser
    ) {
        if ("video_uid" == fieldName) {
            // A JSON null, object or array gives null here, while a number or boolean comes back
            // as its text.
            instance.videoUid = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
            instance: SkuReviewVideoRequest,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // Callers pass false when these fields must go into an object they have already opened, as
        // this method itself does for the parent mapper below.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null uid omits the key entirely, so output cannot tell null from absent.
        if (instance.videoUid != null) {
            jsonGenerator.writeStringField("video_uid", instance.videoUid)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes ResponseSkuReviewFlag as JSON with Jackson's streaming parser and generator,
 * serving as its LoganSquare mapper. parse walks one object key by key and hands each key to
 * parseField, which fills the six flag properties and passes every other key to the Response
 * mapper. serialize writes the non-null flag properties first, then has the Response mapper add
 * its fields inside the same object. The Response mapper is looked up once in the companion and
 * shared by all calls.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ResponseSkuReviewFlag$$JsonObjectMapper` : JsonMapper<ResponseSkuReviewFlag>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSkuReviewFlag? {
        val instance = ResponseSkuReviewFlag()
        // A new parser has no current token yet, so stepping once puts it on the first token; a
        // parser already sitting on the value is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything but an object, such as a JSON null or an array, is skipped whole and yields
        // null instead of an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes any nested object or array that parseField left unread, so the next
            // nextToken lands on the following key; in {"reason":"spam","x":{"a":1}}, if the
            // Response mapper does not read x, its object is skipped to the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ResponseSkuReviewFlag, fieldName: String, jp: JsonParser) {
        if ("created_at" == fieldName) {
            instance.createdAt = jp.getValueAsString(null)
        } else if ("reason" == fieldName) {
            instance.reason = jp.getValueAsString(null)
        } else if ("flaggable_type" == fieldName) {
            instance.flaggableType = jp.getValueAsString(null)
        } else if ("flaggable_id" == fieldName) {
            // A JSON null gives null instead of the 0 that valueAsLong would return; other values
            // go through Jackson's long conversion, so a string "42" also yields 42.
            instance.flaggableId = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("updated_at" == fieldName) {
            instance.updatedAt = jp.getValueAsString(null)
        } else if ("user_id" == fieldName) {
            instance.userId = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else {
            // Unlisted keys go to the Response mapper so fields declared on Response are filled
            // too.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ResponseSkuReviewFlag, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // writeStartAndEnd is false when the caller already has an object open and only wants
        // these fields added to it, as this mapper does when it calls the Response mapper below.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out of the output entirely rather than written as JSON null.
        if (`object`.createdAt != null) {
            jsonGenerator.writeStringField("created_at", `object`.createdAt)
        }
        if (`object`.reason != null) {
            jsonGenerator.writeStringField("reason", `object`.reason)
        }
        if (`object`.flaggableType != null) {
            jsonGenerator.writeStringField("flaggable_type", `object`.flaggableType)
        }
        if (`object`.flaggableId != null) {
            jsonGenerator.writeNumberField("flaggable_id", `object`.flaggableId!!)
        }
        if (`object`.updatedAt != null) {
            jsonGenerator.writeStringField("updated_at", `object`.updatedAt)
        }
        if (`object`.userId != null) {
            jsonGenerator.writeNumberField("user_id", `object`.userId!!)
        }
        // The Response fields follow the flag fields inside the same braces, because false stops
        // the Response mapper from opening a second object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(Response::class.java)
    }
}

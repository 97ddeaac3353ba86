/*
 * Reads and writes RestListingCategoryVideoAttributes as JSON with Jackson's streaming API. parse
 * consumes one object and routes each key through parseField, which fills image_url, subtitle and
 * title and passes other keys to the RootObject mapper; serialize writes the non-null strings and
 * then the RootObject fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestListingCategoryVideoAttributes$$JsonObjectMapper` :
        JsonMapper<RestListingCategoryVideoAttributes>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestListingCategoryVideoAttributes? {
        val instance: RestListingCategoryVideoAttributes = RestListingCategoryVideoAttributes()
        // Before the first read the parser has no current token, so one is pulled to reach the
        // opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is skipped and null is returned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value the handler left unread so the loop stays aligned on
            // keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
            objectInstance: RestListingCategoryVideoAttributes,
            fieldName: String?,
            jsonParser: JsonParser
    ) {
        if ("image_url" == fieldName) {
            // Scalar values come back as text, so a number like 5 becomes "5"; JSON null, objects
            // and arrays give null.
            objectInstance.imageUrl = jsonParser.getValueAsString(null)
        } else if ("subtitle" == fieldName) {
            objectInstance.subtitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            objectInstance.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            restListingCategoryVideoAttributes: RestListingCategoryVideoAttributes?,
            jsonGenerator: JsonGenerator?,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        // Null strings are left out entirely rather than written as JSON null.
        if (restListingCategoryVideoAttributes!!.imageUrl != null) {
            jsonGenerator!!.writeStringField(
                    "image_url",
                    restListingCategoryVideoAttributes.imageUrl
            )
        }
        if (restListingCategoryVideoAttributes.subtitle != null) {
            jsonGenerator!!.writeStringField(
                    "subtitle",
                    restListingCategoryVideoAttributes.subtitle
            )
        }
        if (restListingCategoryVideoAttributes.title != null) {
            jsonGenerator!!.writeStringField("title", restListingCategoryVideoAttributes.title)
        }
        // Called with false so the RootObject fields are written without a second pair of braces.
        parentObjectMapper.serialize(restListingCategoryVideoAttributes, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once and shared by all calls.
         */
        private val parentObjectMapper: JsonMapper<RootObject> =
                LoganSquare.mapperFor(RootObject::class.java)
    }
}

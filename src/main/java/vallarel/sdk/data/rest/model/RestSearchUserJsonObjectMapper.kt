/*
 * Reads and writes RestSearchUser as JSON with Jackson's streaming API. It handles uuid here and
 * passes every other field name to the RootObject mapper. parse walks the fields of one object and
 * sends each value to parseField. serialize writes uuid and then lets the parent mapper add its
 * fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare locates the mapper of a class by this exact name.
internal class `RestSearchUser$$JsonObjectMapper` : JsonMapper<RestSearchUser>() {

    companion object {
        /**
         * Shared RootObject mapper for inherited fields, looked up once.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestSearchUser? {
        val instance = RestSearchUser()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped whole and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value left unread, keeping the loop on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSearchUser, fieldName: String?, jsonParser: JsonParser) {
        if ("uuid" == fieldName) {
            // getValueAsString with a null default gives null for a value that has no string form,
            // such as an object.
            instance.uuid =
                    jsonParser.getValueAsString(null)
            return
        }
        // Field names other than uuid go to the parent mapper.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    override fun serialize(
        `object`: RestSearchUser,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.uuid != null) {
            jsonGenerator.writeStringField("uuid", `object`.uuid)
        }
        // false keeps the parent's fields inside this object instead of in a new pair of braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

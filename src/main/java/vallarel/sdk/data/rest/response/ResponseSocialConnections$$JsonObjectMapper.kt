/*
 * Reads and writes a ResponseSocialConnections as JSON through LoganSquare and the Jackson
 * streaming API. parse walks the object's fields and hands each one to parseField. parseField
 * fills "users" itself and passes every other name to the Response mapper. serialize writes
 * "users" and then lets that mapper add its own fields to the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.User

class `ResponseSocialConnections$$JsonObjectMapper` : JsonMapper<ResponseSocialConnections>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseSocialConnections? {
        val instance = ResponseSocialConnections()

        // A parser that has not been read from yet has no current token, so one step is taken to
        // reach the opening brace.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // For each field, read its name, step onto its value and parse it; skipChildren then jumps
        // past any object or array value that was left unread.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseSocialConnections, fieldName: String, jp: JsonParser) {
        if ("users" == fieldName) {
            var tempInstanceList: MutableList<User>?
            // Expecting an list or array
            if (jp.currentToken == JsonToken.START_ARRAY) {
                tempInstanceList = ArrayList<User>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    tempInstanceList.add(UserJsonObjectMapper.parse(jp))
                }
            } else {
                // Any non-array value, JSON null included, leaves users null.
                tempInstanceList = null
            }

            obj.users = tempInstanceList
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseSocialConnections,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.users != null) {
            val lista = obj.users
            jsonGenerator.writeFieldName("users")
            jsonGenerator.writeStartArray()
            // Null entries in the list are left out of the written array.
            for (users1 in lista!!) {
                if (users1 != null) {
                    UserJsonObjectMapper.serialize(users1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false keeps the Response mapper from opening a second object, so its fields land
        // inside this one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

        private val UserJsonObjectMapper =
                LoganSquare.mapperFor(User::class.java)
    }
}

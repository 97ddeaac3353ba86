/*
 * Reads and writes a ResponseUserAccount as JSON through LoganSquare and Jackson. parse feeds each
 * field to parseField, which parses "user" with the User mapper and passes all other names to the
 * Response mapper. serialize writes "user" when it is set, then writes the Response fields inside
 * the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.User

class `ResponseUserAccount$$JsonObjectMapper` : JsonMapper<ResponseUserAccount>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseUserAccount? {
        val instance = ResponseUserAccount()

        if (jp.currentToken == null) {
            jp.nextToken()
        }

        // A value that is not an object, JSON null included, is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any nested value that was left unread, so the next token is a field name
            // or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseUserAccount, fieldName: String, jp: JsonParser) {
        if ("user" == fieldName) {
            obj.user = UserJsonObjectMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseUserAccount, jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj.user != null) {
            jsonGenerator.writeFieldName("user")
            UserJsonObjectMapper.serialize(obj.user, jsonGenerator, true)
        }
        // Passing false keeps the Response fields in this object rather than in a new one.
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

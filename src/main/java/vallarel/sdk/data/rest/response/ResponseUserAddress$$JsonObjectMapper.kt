/*
 * Reads and writes a ResponseUserAddress as JSON through LoganSquare and Jackson. parse passes
 * each field to parseField, which builds "address" with the UserAddress mapper and hands other
 * names to the Response mapper. serialize writes "address" when it is set, then writes the
 * Response fields into the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.UserAddress

class `ResponseUserAddress$$JsonObjectMapper` : JsonMapper<ResponseUserAddress>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseUserAddress? {
        val instance = ResponseUserAddress()

        // Steps onto the first token when the parser has not been read from yet.
        if (jp.currentToken == null) {
            jp.nextToken()
        }

        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips over any nested value that parseField did not read, so a value left unread
            // does not derail the loop.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseUserAddress, fieldName: String, jp: JsonParser) {
        if ("address" == fieldName) {
            obj.address = UserAddressJsonObjectMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseUserAddress, jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null address is left out of the output entirely.
        if (obj.address != null) {
            jsonGenerator.writeFieldName("address")
            UserAddressJsonObjectMapper.serialize(obj.address, jsonGenerator, true)
        }
        // Passing false makes the Response mapper write into this object without opening another.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

        private val UserAddressJsonObjectMapper =
                LoganSquare.mapperFor(UserAddress::class.java)
    }

}

/*
 * Reads and writes a ResponseZenvaTix as JSON through LoganSquare and Jackson. parse hands each
 * field to parseField, which collects the "staging_servers" array of strings into zenvaTix and
 * passes other names to the Response mapper. serialize always writes that array, then writes the
 * Response fields into the same object. Only the Response mapper is held in the companion, because
 * the list holds plain strings.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ResponseZenvaTix$$JsonObjectMapper` : JsonMapper<ResponseZenvaTix>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ResponseZenvaTix? {
        val instance = ResponseZenvaTix()

        // A parser that has not been read from yet is advanced once to its first token.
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
            // Moves past any nested value that parseField did not consume.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(obj: ResponseZenvaTix, fieldName: String, jp: JsonParser) {
        if ("staging_servers" == fieldName) {
            var tempInstanceList: MutableList<String>?
            // Expecting an array
            if (jp.currentToken == JsonToken.START_ARRAY) {
                tempInstanceList = ArrayList()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as text, so numbers and booleans turn into their text
                    // form and JSON null turns into null.
                    tempInstanceList.add(jp.getValueAsString(null))
                }
            } else {
                tempInstanceList = ArrayList()
            }

            // A non-array value, including JSON null, leaves the server list empty.
            obj.zenvaTix = tempInstanceList!!
        } else {
            parentObjectMapper.parseField(obj, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
            obj: ResponseZenvaTix, jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lista = obj.zenvaTix
        jsonGenerator.writeFieldName("staging_servers")
        jsonGenerator.writeStartArray()
        for (zenvaTix1 in lista) {
            // Null entries are left out of the written array.
            if (zenvaTix1 != null) {
                jsonGenerator.writeString(zenvaTix1)
            }
        }
        jsonGenerator.writeEndArray()

        // Passing false keeps the Response fields inside this object.
        parentObjectMapper.serialize(obj, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper =
                LoganSquare.mapperFor(Response::class.java)

    }

}

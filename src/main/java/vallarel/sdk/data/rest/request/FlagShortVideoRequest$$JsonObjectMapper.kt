/*
 * Maps FlagShortVideoRequest to a JSON object whose flag key holds a nested FlagReasonRequest
 * object. Parsing and writing both hand the nested part to the FlagReasonRequest mapper held in a
 * field, so the inner format is defined in that mapper alone.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FlagShortVideoRequest$$JsonObjectMapper` : JsonMapper<FlagShortVideoRequest>() {

    /**
     * Looked up once per mapper instance and reused for every parse and serialize call.
     */
    private val flagReasonRequestMapper = LoganSquare.mapperFor(FlagReasonRequest::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): FlagShortVideoRequest? {
        val instance = FlagShortVideoRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FlagShortVideoRequest?, fieldName: String?, jsonparser: JsonParser) {
        val t: FlagReasonRequest?

        if ("flag".equals(fieldName)) {
            // The nested mapper starts at the current token, which is already the value of flag; a
            // value that is not an object makes it return null, which sets flag to null.
            t = flagReasonRequestMapper.parse(jsonparser)
            instance!!.flag = t
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: FlagShortVideoRequest,
        jsonGenerator: JsonGenerator,
        singleLineOrPrettyPrint: Boolean
    ) {
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.flag != null) {
            jsonGenerator.writeFieldName("flag")
            // Passing true makes the nested mapper write its own braces, since only the key was
            // written here.
            flagReasonRequestMapper.serialize(`object`.flag, jsonGenerator, true)
        }
        if (singleLineOrPrettyPrint) {
            jsonGenerator.writeEndObject()
        }
    }
}

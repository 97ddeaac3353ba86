/*
 * Reads and writes the JSON for Response. This mapper handles only the "meta" key itself and hands
 * every other key to the SKZError mapper, so the parent's fields land on the same instance. parse
 * drives the token loop and calls parseField once per key. serialize writes meta and then lets the
 * SKZError mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.SKZError

// LoganSquare resolves this mapper by its class name.
class `Response$$JsonObjectMapper` : JsonMapper<Response>() {
    /**
     * Looked up once when the companion initialises and shared by all calls. The SKZError mapper
     * is the fallback for keys this class does not handle.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<SKZError> = LoganSquare.mapperFor<SKZError>(SKZError::class.java!!)
        private val metaMapper: JsonMapper<Meta> = LoganSquare.mapperFor<Meta>(Meta::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): Response? {
        val instance = Response()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objInstance: Response, fieldName: String?, parser: JsonParser) {
        if ("meta".equals(fieldName)) {
            // If the value is JSON null or is not an object, the nested parse returns null and the
            // default Meta from the constructor stays in place.
            metaMapper.parse(parser)?.let { objInstance.meta = it }
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: Response, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.meta != null) {
            generator.writeFieldName("meta")
            metaMapper.serialize(obj.meta!!, generator, true)
        }

        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

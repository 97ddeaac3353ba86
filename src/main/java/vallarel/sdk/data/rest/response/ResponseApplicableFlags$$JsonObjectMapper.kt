/*
 * Reads and writes ResponseApplicableFlags, whose only key of its own is "flags", a JSON array of
 * objects that are each mapped by the Flag mapper. Other keys go to the Response mapper, and on
 * output the flags array comes before the inherited fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.Flag

// LoganSquare resolves this mapper by its class name.
class `ResponseApplicableFlags$$JsonObjectMapper` : JsonMapper<ResponseApplicableFlags>() {
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
        private val flagMapper: JsonMapper<Flag> = LoganSquare.mapperFor<Flag>(Flag::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseApplicableFlags? {
        val instance = ResponseApplicableFlags()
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
    override fun parseField(objInstance: ResponseApplicableFlags, fieldName: String?, parser: JsonParser) {
        if ("flags".equals(fieldName)) {
            // A non-array value, JSON null included, sets flags to null. Only an array, even an
            // empty one, produces a list.
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val list = ArrayList<Flag>()
                // Each iteration leaves the parser on an element's START_OBJECT, and the Flag
                // mapper reads through its END_OBJECT. The next nextToken then lands on the
                // following element or on END_ARRAY, so [{...},{...}] gives a two-item list.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(flagMapper.parse(parser))
                }
                objInstance.flags = list
            } else {
                objInstance.flags = null
            }

            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseApplicableFlags, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (obj.flags != null) {
            generator.writeFieldName("flags")
            // Each element is written as a full nested object, which is why true is passed so the
            // Flag mapper writes its own start and end.
            generator.writeStartArray()

            for (element in obj.flags!!) {
                if (element != null) {
                    flagMapper.serialize(element, generator, true)
                }
            }

            generator.writeEndArray()
        }

        // Inherited meta and SKZError fields are added after the array, inside this same object.
        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

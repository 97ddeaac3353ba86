/*
 * Handles JSON for ResponseAdditionalServices. parse walks the object key by key, and parseField
 * stores the "additional_services" object through its own mapper and routes every other key up to
 * the Response mapper. serialize emits that object before the inherited fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import vallarel.sdk.data.rest.model.RestAdditionalServices

// LoganSquare resolves this mapper by its class name.
class `ResponseAdditionalServices$$JsonObjectMapper` : JsonMapper<ResponseAdditionalServices>() {
    /**
     * Mappers fetched from LoganSquare once per class load and reused by every parse and serialize
     * call.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor<Response>(Response::class.java!!)
        private val additionalServicesMapper: JsonMapper<RestAdditionalServices> = LoganSquare.mapperFor<RestAdditionalServices>(RestAdditionalServices::class.java!!)
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ResponseAdditionalServices? {
        val instance = ResponseAdditionalServices()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass starts on a field name. The nextToken before parseField moves to the value, so
        // parseField always sees the value, not the name.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(objInstance: ResponseAdditionalServices, fieldName: String?, parser: JsonParser) {
        if ("additional_services".equals(fieldName)) {
            objInstance.additionalServices = additionalServicesMapper.parse(parser)
            return
        }

        parentObjectMapper.parseField(objInstance, fieldName, parser)
    }

    @Throws(IOException::class)
    override fun serialize(obj: ResponseAdditionalServices, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // A null field writes no key at all rather than an explicit JSON null.
        if (obj.additionalServices != null) {
            generator.writeFieldName("additional_services")
            additionalServicesMapper.serialize(obj.additionalServices!!, generator, true)
        }

        parentObjectMapper.serialize(obj, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

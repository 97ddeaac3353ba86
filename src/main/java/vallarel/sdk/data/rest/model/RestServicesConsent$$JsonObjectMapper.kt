/*
 * Reads and writes RestServicesConsent as a JSON object with "is_selected" and "title", and passes
 * any other key to the RootObject mapper. parse loops over the keys through parseField. serialize
 * writes this class's fields followed by the parent's fields in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * JSON object mapper for [RestServicesConsent].
 */
class `RestServicesConsent$$JsonObjectMapper` : JsonMapper<RestServicesConsent>() {
    
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
    
    override fun parse(jsonParser: JsonParser): RestServicesConsent? {
        val instance = RestServicesConsent()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object, including a JSON null, is skipped and produces null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }
    
    override fun parseField(instance: RestServicesConsent?, fieldName: String?, jsonParser: JsonParser) {
        if ("is_selected" == fieldName) {
            // isSelected cannot be null, so a JSON null, or a value that cannot be read as a
            // boolean, becomes false through Jackson's default.
            instance!!.isSelected = jsonParser.getValueAsBoolean()
        } else if ("title" == fieldName) {
            instance!!.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }
    
    override fun serialize(`object`: RestServicesConsent, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Written unconditionally because the field cannot be null, so the output always carries
        // is_selected, which is false when never set.
        jsonGenerator.writeBooleanField("is_selected", `object`.isSelected)
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

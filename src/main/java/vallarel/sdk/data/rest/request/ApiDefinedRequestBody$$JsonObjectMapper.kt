/*
 * Converts an ApiDefinedRequestBody to and from JSON, where api_defined_body holds a free-form
 * object. Each key's value is read and written by LoganSquare's mapper for Any. The
 * AppDefinedRequestBody mapper calls parseField for fields that are not its own. It also calls
 * serialize with writeStartAndEnd false, so this field is added inside the subclass's object.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ApiDefinedRequestBody$$JsonObjectMapper` : JsonMapper<ApiDefinedRequestBody>() {

    /**
     * General mapper used for every map value in both directions.
     */
    private val objectMapper = LoganSquare.mapperFor(Any::class.java)

    override fun parse(jp: JsonParser): ApiDefinedRequestBody? {
        val instance = ApiDefinedRequestBody()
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
            jp.skipChildren()
        }
        return instance
    }


    override fun parseField(
        instance: ApiDefinedRequestBody,
        fieldName: String,
        jp: JsonParser
    ) {
        if ("api_defined_body" == fieldName) {
            // A value that is not an object leaves the default map in place
            if (jp.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, Any?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    // On a field-name token the text is the key itself.
                    val key = jp.text
                    jp.nextToken()
                    // JSON null is stored as a key with a null value rather than dropped, so
                    // serialize writes it back as null.
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        map[key] = null
                    } else {
                        map[key] = objectMapper.parse(jp)
                    }
                }
                instance.apiDefinedBody = map
            }
        }
    }

    override fun serialize(
        `object`: ApiDefinedRequestBody,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        // An empty map is still written, as "api_defined_body":{}.
        val map = `object`.apiDefinedBody
        if (map != null) {
            jGen.writeFieldName("api_defined_body")
            jGen.writeStartObject()
            for ((key, value) in map) {
                // The field name is always written; a null value is written as JSON null.
                jGen.writeFieldName(key)
                if (value != null) {
                    objectMapper.serialize(value, jGen, false)
                } else {
                    jGen.writeNull()
                }
            }
            jGen.writeEndObject()
        }
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}

/*
 * Converts an AppDefinedRequestBody to and from JSON, reading its own app_defined_body map and
 * passing every other field to the ApiDefinedRequestBody mapper. Both maps end up as sibling
 * fields of one JSON object. serialize writes app_defined_body first, then has the parent mapper
 * add api_defined_body without extra braces. Map values go through LoganSquare's general mapper
 * for Any.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AppDefinedRequestBody$$JsonObjectMapper` : JsonMapper<AppDefinedRequestBody>() {

    /**
     * Only the parent's parseField and serialize are called, never its parse, so no extra object
     * level is read or written.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(ApiDefinedRequestBody::class.java)

    private val objectMapper = LoganSquare.mapperFor(Any::class.java)

    override fun parse(jp: JsonParser): AppDefinedRequestBody? {
        val instance = AppDefinedRequestBody()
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
        instance: AppDefinedRequestBody,
        fieldName: String,
        jp: JsonParser
    ) {
        if ("app_defined_body" == fieldName) {
            // A value that is not an object leaves the default map in place
            if (jp.currentToken == JsonToken.START_OBJECT) {
                val map = HashMap<String, Any?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val key = jp.text
                    jp.nextToken()
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        // Kept as a key with a null value, which serialize writes back as null.
                        map[key] = null
                    } else {
                        map[key] = objectMapper.parse(jp)
                    }
                }
                instance.appDefinedBody = map
            }
        } else {
            // Every other name, api_defined_body included, goes to the parent, so
            // {"app_defined_body":{"a":1},"api_defined_body":{"b":null}} fills both maps, with b
            // mapped to null.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: AppDefinedRequestBody,
        jGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jGen.writeStartObject()
        }
        var map = `object`.appDefinedBody
        if (map != null) {
            jGen.writeFieldName("app_defined_body")
            jGen.writeStartObject()
            for (v in map) {
                // The field name is always written; a null value is written as JSON null.
                jGen.writeFieldName(v.key)
                if (v.value != null) {
                    objectMapper.serialize(v.value, jGen, false)
                } else {
                    jGen.writeNull()
                }
            }
            jGen.writeEndObject()
        }
        // false keeps the parent's fields inside this object instead of opening a nested one, and
        // placing the call here writes them after app_defined_body.
        parentObjectMapper.serialize(`object`, jGen, false)
        if (writeStartAndEnd) {
            jGen.writeEndObject()
        }
    }
}

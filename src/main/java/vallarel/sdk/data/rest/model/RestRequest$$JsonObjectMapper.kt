/*
 * Reads and writes the JSON form of RestRequest. parse walks the fields of one object, and
 * parseField fills the URL, the method, the login flag and two maps. In the body map each value
 * goes through the mapper for Any, while the headers map holds strings. serialize writes each
 * non-null property back, and it writes both maps as nested JSON objects.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestRequest$$JsonObjectMapper` : JsonMapper<RestRequest>() {
    companion object {
        /**
         * Looked up once and used for every non-null body value, both when parsing and when
         * writing.
         */
        private val objectMapper = LoganSquare.mapperFor(Any::class.java)
    }

    override fun parse(parser: JsonParser): RestRequest? {
        val instance = RestRequest()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object is skipped whole and yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren steps over the value of any field parseField did not read, such as an
            // unknown field holding an object.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestRequest, fieldName: String?, parser: JsonParser) {
        // http_method and url are read as strings. requires_logged_in_user maps a JSON null to
        // null and otherwise reads booleanValue.
        when {
            "api_defined_body" == fieldName -> {
                // Any value that is not an object, including JSON null, leaves apiDefinedBody
                // null, so an explicit null and a missing field end the same way.
                if (parser.currentToken == JsonToken.START_OBJECT) {
                    val collection1 = HashMap<String, Any?>()
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        // Each token reached by the loop's nextToken is a field name, so text is
                        // the key. The following nextToken moves onto its value.
                        val key1 = parser.text
                        parser.nextToken()
                        // {"a": null} gives a map with one entry, not an empty map.
                        if (parser.currentToken == JsonToken.VALUE_NULL) {
                            collection1[key1] = null
                            continue
                        }
                        // A nested object or array value is read through to its closing token, so
                        // the loop's next nextToken reaches the following key.
                        val item1 = objectMapper.parse(parser)
                        collection1[key1] = item1
                    }
                    instance.apiDefinedBody = collection1
                } else {
                    instance.apiDefinedBody = null
                }
            }
            "api_defined_headers" == fieldName -> {
                // Same shape as the body map, but getValueAsString reads each value, so a number
                // such as 5 is stored as the string "5".
                if (parser.currentToken == JsonToken.START_OBJECT) {
                    val collection1 = HashMap<String, String?>()
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        val key1 = parser.text
                        parser.nextToken()
                        if (parser.currentToken == JsonToken.VALUE_NULL) {
                            collection1[key1] = null
                            continue
                        }
                        val item1 = parser.getValueAsString(null)
                        collection1[key1] = item1
                    }
                    instance.apiDefinedHeaders = collection1
                } else {
                    instance.apiDefinedHeaders = null
                }
            }
            "http_method" == fieldName -> instance.httpMethod = parser.getValueAsString(null)
            "requires_logged_in_user" == fieldName -> instance.mustBeLoggedIn =
                if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.booleanValue
            "url" == fieldName -> instance.url = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestRequest, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Each map is written only when non-null, and an empty map is written as {}.
        if (`object`.apiDefinedBody != null) {
            generator.writeFieldName("api_defined_body")
            generator.writeStartObject()
            for (entry in `object`.apiDefinedBody!!.entries) {
                // A null-valued entry is written as an explicit JSON null, matching how the parser
                // stores explicit nulls in either map.
                generator.writeFieldName(entry.key)
                if (entry.value != null) {
                    objectMapper.serialize(entry.value, generator, false)
                } else {
                    generator.writeNull()
                }
            }
            generator.writeEndObject()
        }
        if (`object`.apiDefinedHeaders != null) {
            generator.writeFieldName("api_defined_headers")
            generator.writeStartObject()
            for (entry in `object`.apiDefinedHeaders!!.entries) {
                generator.writeFieldName(entry.key)
                if (entry.value != null) {
                    generator.writeString(entry.value!!)
                } else {
                    generator.writeNull()
                }
            }
            generator.writeEndObject()
        }
        if (`object`.httpMethod != null) {
            generator.writeStringField("http_method", `object`.httpMethod)
        }
        if (`object`.mustBeLoggedIn != null) {
            generator.writeBooleanField("requires_logged_in_user", `object`.mustBeLoggedIn!!)
        }
        if (`object`.url != null) {
            generator.writeStringField("url", `object`.url)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes the JSON form of RestExperiment with Jackson's streaming parser and generator.
 * parse checks that the stream sits on an object, then walks its fields, handing each value to
 * parseField and skipping whatever the handler left unread. The alternatives array is passed
 * element by element to the mapper registered for RestAlternatives. serialize writes alternatives
 * before name, and writes the braces only when static is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestExperiment$$JsonObjectMapper` : JsonMapper<RestExperiment>() {
    private val restAlternativesMapper = LoganSquare.mapperFor<RestAlternatives>(RestAlternatives::class.java)

    public override fun parse(jp: JsonParser): RestExperiment? {
        val instance = RestExperiment()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // The parser is moved onto the value before parseField runs. Afterwards, skipChildren
        // jumps over an unread object or array, such as an unknown key's value, so the loop
        // resumes at the next field name. On a scalar or a fully read array it does nothing.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestExperiment, fieldName: String?, jp: JsonParser) {
        if ("alternatives" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestAlternatives?>()
                // Whatever restAlternativesMapper.parse returns is added, null included, so the
                // list has one entry per array element.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(restAlternativesMapper.parse(jp))
                }
                instance.alternatives = collection
            } else {
                instance.alternatives = null
            }
        } else if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: RestExperiment, generator: JsonGenerator,
        static: Boolean
    ) {
        if (static) {
            generator.writeStartObject()
        }

        val lparamalternatives = `object`.alternatives
        if (lparamalternatives != null) {
            generator.writeFieldName("alternatives")
            generator.writeStartArray()

            for (p in lparamalternatives) {
                // Null entries are dropped here, so a parsed list holding nulls writes back
                // shorter than it was read.
                if (p != null) {
                    restAlternativesMapper.serialize(p, generator, true)
                }
            }

            generator.writeEndArray()
        }

        val lparamname = `object`.name
        if (lparamname != null) {
            generator.writeStringField("name", lparamname)
        }
        if (static) {
            generator.writeEndObject()
        }
    }
}

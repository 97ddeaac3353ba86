/*
 * Reads and writes RestDimension JSON. The float value is handled here, and every other key goes
 * to the RootObject mapper, which fills inherited fields on the same instance. Serialize writes
 * value when it is set, then lets the parent add its fields inside the same braces.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestDimension$$JsonObjectMapper` : JsonMapper<RestDimension>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): RestDimension? {
        val instance = RestDimension()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(dimension: RestDimension, fieldName: String, parser: JsonParser) {
        if ("value" == fieldName) {
            // A JSON null gives a null value, and a number is read as a float, so 12 becomes
            // 12.0f. A string such as "12" makes Jackson's getFloatValue throw.
            dimension.value = if (parser.getCurrentToken() == JsonToken.VALUE_NULL) null else parser.getFloatValue()
        } else {
            parentObjectMapper.parseField(dimension, fieldName, parser)
        }
    }

    override fun serialize(dimension: RestDimension, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (dimension.value != null) {
            generator.writeNumberField("value", dimension.value!!)
        }
        // False stops the parent mapper from opening a second object.
        parentObjectMapper.serialize(dimension, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestContainer JSON by delegating its two nested objects to the RestColor and
 * RestPadding mappers, which are fetched once in the companion. Parse builds an empty container
 * and fills each field as its key appears. Serialize writes only the non-null fields, each as a
 * full nested object.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestContainer$$JsonObjectMapper` : JsonMapper<RestContainer>() {
    companion object {
        private val colorJsonObjectMapper = LoganSquare.mapperFor(RestColor::class.java)

        private val paddingJsonObjectMapper = LoganSquare.mapperFor(RestPadding::class.java)
    }

    override fun parse(parser: JsonParser): RestContainer? {
        val instance = RestContainer()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Non-object input, such as JSON null or a number, returns null and is skipped.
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

    /**
     * Each nested mapper consumes its whole object and returns null for a non-object value, so
     * "padding": 5 leaves padding null. Other keys are ignored.
     */
    override fun parseField(container: RestContainer, fieldName: String, parser: JsonParser) {
        if ("background_color" == fieldName) {
            container.backgroundColor = colorJsonObjectMapper.parse(parser)
        } else if ("padding" == fieldName) {
            container.padding = paddingJsonObjectMapper.parse(parser)
        }
    }

    override fun serialize(container: RestContainer, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (container.backgroundColor != null) {
            generator.writeFieldName("background_color")
            // True asks the colour mapper to write its own braces, since only the field name has
            // been written here.
            colorJsonObjectMapper.serialize(container.backgroundColor!!, generator, true)
        }
        if (container.padding != null) {
            generator.writeFieldName("padding")
            paddingJsonObjectMapper.serialize(container.padding!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

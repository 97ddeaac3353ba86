/*
 * Reads and writes the JSON object for RestOrdersTabIndication, whose only field, "color", is
 * passed to the RestColor mapper. parse walks the object's fields and hands each to parseField,
 * which routes through the companion's parseProperty extension. serialize forwards in the same way
 * to the companion's serialize extension. Any field other than "color" is ignored on read, and a
 * null color is left out on write.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

/** LoganSquare JSON mapper for [RestOrdersTabIndication]. */
internal class `RestOrdersTabIndication$$JsonObjectMapper` : JsonMapper<RestOrdersTabIndication>() {

    /**
     * Returns null without reading any fields when the value isn't an object, such as a JSON null
     * or an array, and skipChildren first moves past any array contents so the caller's parser
     * stays aligned.
     */
    override fun parse(parser: JsonParser): RestOrdersTabIndication? {
        val instance = RestOrdersTabIndication()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // For each field, the parser moves from the name to its value before parseField. The
        // trailing skipChildren then jumps over an object or array value the handler left unread,
        // such as an unknown field's nested object, and does nothing for scalars.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestOrdersTabIndication, fieldName: String, parser: JsonParser) {
        parser.parseProperty(instance, fieldName)
    }

    override fun serialize(`object`: RestOrdersTabIndication, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        generator.serialize(`object`, generator, writeStartAndEnd)
    }

    companion object {
        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

        fun JsonParser.parseProperty(instance: RestOrdersTabIndication, field_: String) {
            when (field_) {
                "color" ->
                    instance.color = restColorMapper.parse(this)
            }
        }

        fun JsonGenerator.serialize(
            `object`: RestOrdersTabIndication,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (`object`.color != null) {
                generator.writeFieldName("color")
                restColorMapper.serialize(`object`.color!!, generator, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
}

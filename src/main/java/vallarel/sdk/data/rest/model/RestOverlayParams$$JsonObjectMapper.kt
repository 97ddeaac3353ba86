/*
 * Converts RestOverlayParams to and from JSON, reading the "opacity" number directly and passing
 * the nested "color" object to the RestColor mapper. parse iterates the object's fields through
 * parseField into parseProperty, which ignores any other name. serialize forwards to the companion
 * extension, which leaves out null fields instead of writing JSON nulls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestColor

/** LoganSquare JSON mapper for [RestOverlayParams]. */
internal class `RestOverlayParams$$JsonObjectMapper` : JsonMapper<RestOverlayParams>() {

    override fun parse(parser: JsonParser): RestOverlayParams? {
        val instance = RestOverlayParams()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestOverlayParams, fieldName: String, parser: JsonParser) {
        parser.parseProperty(instance, fieldName)
    }

    override fun serialize(`object`: RestOverlayParams, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        generator.serialize(`object`, generator, writeStartAndEnd)
    }

    companion object {
        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

        /**
         * An explicit JSON null opacity stays null instead of becoming 0.0. Otherwise
         * valueAsDouble converts the token, so the string "0.5" gives 0.5, and a value that can't
         * be read as a number gives 0.0.
         */
        fun JsonParser.parseProperty(instance: RestOverlayParams, field_: String) {
            when (field_) {
                "color" ->
                    instance.color = restColorMapper.parse(this)
                "opacity" ->
                    instance.opacity = if (currentToken == JsonToken.VALUE_NULL) null else valueAsDouble
            }
        }

        fun JsonGenerator.serialize(`object`: RestOverlayParams, generator: JsonGenerator, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, the fields go into an object the caller has already
            // opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (`object`.color != null) {
                generator.writeFieldName("color")
                restColorMapper.serialize(`object`.color!!, generator, true)
            }

            if (`object`.opacity != null) {
                generator.writeNumberField("opacity", `object`.opacity!!)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
}

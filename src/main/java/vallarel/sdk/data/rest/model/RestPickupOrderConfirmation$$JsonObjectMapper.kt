/*
 * Reads and writes RestPickupOrderConfirmation JSON: a "message" string plus "primary_action" and
 * "secondary_action" objects, both parsed and written by one shared RestCta mapper. Any other
 * field name goes to the RootObject mapper, so inherited properties pass through the parent's
 * parseField and serialize. parse drives parseField over each field of the object. serialize
 * writes the own fields and then appends the parent's into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** LoganSquare JSON mapper for [RestPickupOrderConfirmation]. */
internal class `RestPickupOrderConfirmation$$JsonObjectMapper` : JsonMapper<RestPickupOrderConfirmation>() {

    /**
     * A non-object value such as JSON null gives null rather than an empty confirmation. The
     * null-token check first advances a fresh parser to its first token.
     */
    override fun parse(parser: JsonParser): RestPickupOrderConfirmation? {
        val instance = RestPickupOrderConfirmation()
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

    override fun parseField(instance: RestPickupOrderConfirmation, fieldName: String, parser: JsonParser) {
        parser.parseProperty(instance, fieldName)
    }

    override fun serialize(
        `object`: RestPickupOrderConfirmation,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        generator.serialize(`object`, generator, writeStartAndEnd)
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restCtaMapper = LoganSquare.mapperFor(RestCta::class.java)

        /**
         * A JSON null message stays null, and both actions are read by the same RestCta mapper, so
         * the two keys share one format.
         */
        fun JsonParser.parseProperty(instance: RestPickupOrderConfirmation, field_: String) {
            when (field_) {
                "message" ->
                    instance.message = getValueAsString(null)
                "primary_action" ->
                    instance.primaryAction = restCtaMapper.parse(this)
                "secondary_action" ->
                    instance.secondaryAction = restCtaMapper.parse(this)
                else -> parentObjectMapper.parseField(instance, field_, this)
            }
        }

        fun JsonGenerator.serialize(
            `object`: RestPickupOrderConfirmation,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (`object`.message != null) {
                generator.writeStringField("message", `object`.message!!)
            }

            if (`object`.primaryAction != null) {
                generator.writeFieldName("primary_action")
                restCtaMapper.serialize(`object`.primaryAction!!, generator, true)
            }

            if (`object`.secondaryAction != null) {
                generator.writeFieldName("secondary_action")
                restCtaMapper.serialize(`object`.secondaryAction!!, generator, true)
            }

            // Passing false keeps the parent from opening its own object, so its fields land after
            // the actions inside this one.
            parentObjectMapper.serialize(`object`, generator, false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
}

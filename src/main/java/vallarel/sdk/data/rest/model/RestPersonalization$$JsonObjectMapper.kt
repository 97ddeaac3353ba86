/*
 * Maps RestPersonalization to and from JSON by handing its two nested objects, "location" and
 * "payment_method", to the mappers for Location and PaymentMethod. parse walks the object's fields
 * through parseField into parseProperty, ignoring names it doesn't match. serialize forwards to
 * the companion extension, which writes each present field and leaves out absent ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** LoganSquare JSON mapper for [RestPersonalization]. */
internal class `RestPersonalization$$JsonObjectMapper` : JsonMapper<RestPersonalization>() {

    override fun parse(parser: JsonParser): RestPersonalization? {
        val instance = RestPersonalization()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // The skipChildren after each field skips the nested value of an unrecognized field, so
        // the loop resumes at the next field name.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestPersonalization, fieldName: String, parser: JsonParser) {
        parser.parseProperty(instance, fieldName)
    }

    override fun serialize(`object`: RestPersonalization, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        generator.serialize(`object`, generator, writeStartAndEnd)
    }

    companion object {
        /**
         * Both mappers are looked up once, when the companion initializes, and every parse and
         * serialize call shares them.
         */
        private val paymentMethodMapper = LoganSquare.mapperFor(PaymentMethod::class.java)
        private val locationMapper = LoganSquare.mapperFor(Location::class.java)

        fun JsonParser.parseProperty(instance: RestPersonalization, field_: String) {
            when (field_) {
                "location" ->
                    instance.location = locationMapper.parse(this)
                "payment_method" ->
                    instance.paymentMethod = paymentMethodMapper.parse(this)
            }
        }

        fun JsonGenerator.serialize(
            `object`: RestPersonalization,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
        ) {
            // The start and end calls bracket both fields only when writeStartAndEnd is true. With
            // false, a caller embedding these fields must open and close the object itself.
            if (writeStartAndEnd) generator.writeStartObject()

            if (`object`.location != null) {
                generator.writeFieldName("location")
                locationMapper.serialize(`object`.location!!, generator, true)
            }

            if (`object`.paymentMethod != null) {
                generator.writeFieldName("payment_method")
                paymentMethodMapper.serialize(`object`.paymentMethod!!, generator, true)
            }

            if (writeStartAndEnd) generator.writeEndObject()
        }
    }
}

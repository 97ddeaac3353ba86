/*
 * Maps RestOriginalReviewBody to and from JSON. Its own "body" and "language_label" strings are
 * handled here, and every other field name goes to the RootObject mapper, so inherited properties
 * are read and written by the parent's code. parse loops over the object's fields and dispatches
 * each through parseField to parseProperty. serialize writes the two own fields first and then
 * lets the parent mapper append its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/** LoganSquare JSON mapper for [RestOriginalReviewBody]. */
internal class `RestOriginalReviewBody$$JsonObjectMapper` : JsonMapper<RestOriginalReviewBody>() {

    override fun parse(parser: JsonParser): RestOriginalReviewBody? {
        val instance = RestOriginalReviewBody()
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

    override fun parseField(instance: RestOriginalReviewBody, fieldName: String, parser: JsonParser) {
        parser.parseProperty(instance, fieldName)
    }

    override fun serialize(`object`: RestOriginalReviewBody, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        generator.serialize(`object`, generator, writeStartAndEnd)
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        fun JsonParser.parseProperty(instance: RestOriginalReviewBody, field_: String) {
            // getValueAsString(null) gives null for a JSON null and the text form for other
            // scalars, so a number 5 becomes "5".
            when (field_) {
                "body" ->
                    instance.body = getValueAsString(null)
                "language_label" ->
                    instance.languageLabel = getValueAsString(null)
                else -> parentObjectMapper.parseField(instance, field_, this)
            }
        }

        fun JsonGenerator.serialize(
            `object`: RestOriginalReviewBody,
            generator: JsonGenerator,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (`object`.body != null) {
                generator.writeStringField("body", `object`.body!!)
            }

            if (`object`.languageLabel != null) {
                generator.writeStringField("language_label", `object`.languageLabel!!)
            }

            // Passing false makes the parent write only its fields, inside the object opened
            // above, rather than a second nested object. Calling it after the own fields puts body
            // and language_label first in the output.
            parentObjectMapper.serialize(`object`, generator, false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }
    }
}

/*
 * Reads and writes InternationalPromoInfo as JSON for LoganSquare. parse insists on an object and
 * hands each field to parseField, which fills the four string properties from their snake_case
 * keys and passes any other key to the RootObject mapper. serialize writes each non-null string,
 * then lets the RootObject mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `InternationalPromoInfo$$JsonObjectMapper` : JsonMapper<InternationalPromoInfo>() {
    private val parentObjectMapper: JsonMapper<RootObject> =
        LoganSquare.mapperFor(RootObject::class.java)

    override fun parse(parser: JsonParser): InternationalPromoInfo? {
        val instance = InternationalPromoInfo()
        // Advances onto the first token when starting from a parser that has not been read yet.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        // A non-object value is skipped and gives null, not an empty promo.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any nested object or array left unread, so the loop resumes at the next field
            // name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: InternationalPromoInfo, fieldName: String?, parser: JsonParser
    ) {
        if ("country_code" == fieldName) {
            // getValueAsString(null) maps JSON null, objects and arrays to null, and turns numbers
            // or booleans into text, so 7 becomes "7".
            instance.countryCode = parser.getValueAsString(null)
        } else if ("description" == fieldName) {
            instance.description = parser.getValueAsString(null)
        } else if ("image_url" == fieldName) {
            instance.imageUrl = parser.getValueAsString(null)
        } else if ("title" == fieldName) {
            instance.title = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }

    }

    override fun serialize(
        `object`: InternationalPromoInfo, generator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are omitted, so a round trip keeps them null, while an empty string is still
        // written.
        if (`object`.countryCode != null) {
            generator.writeStringField("country_code", `object`.countryCode)
        }
        if (`object`.description != null) {
            generator.writeStringField("description", `object`.description)
        }
        if (`object`.imageUrl != null) {
            generator.writeStringField("image_url", `object`.imageUrl)
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

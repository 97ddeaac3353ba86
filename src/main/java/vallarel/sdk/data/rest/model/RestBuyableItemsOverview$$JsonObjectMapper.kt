/*
 * Reads and writes the two-field JSON form of RestBuyableItemsOverview with Jackson's streaming
 * API, using the same token loop but without handing unknown fields to a parent mapper.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestBuyableItemsOverview$$JsonObjectMapper` :
    JsonMapper<RestBuyableItemsOverview>() {
    override fun parse(parser: JsonParser): RestBuyableItemsOverview? {
        val instance = RestBuyableItemsOverview()
        var token = parser.currentToken
        if (token == null) {
            token = parser.nextToken()
        }
        if (token != JsonToken.START_OBJECT) {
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

    override fun parseField(
        instance: RestBuyableItemsOverview,
        fieldName: String?,
        parser: JsonParser
    ) {
        // Unknown names match no branch and are ignored; the parse loop's skipChildren then steps
        // over any object or array value they carry.
        when (fieldName) {
            "formatted_price" -> instance.formattedPrice = parser.getValueAsString(null)
            "label" -> instance.label = parser.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: RestBuyableItemsOverview,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Null properties are omitted, and with writeStartAndEnd false only the fields are
        // written, for embedding in an object the caller opened.
        if (writeStartAndEnd) generator.writeStartObject()
        instance.formattedPrice?.run {
            generator.writeStringField("formatted_price", this)
        }
        instance.label?.run { generator.writeStringField("label", this) }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

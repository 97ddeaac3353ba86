/*
 * Maps HelpDeskArticleInfo to and from JSON with Jackson's streaming API. parse needs the value to
 * be a JSON object and returns null otherwise. It sends each field to parseField, which sets id
 * and webviewUrl and passes any other key to the RootObject mapper. serialize writes the two
 * fields when they are set, then lets the same parent mapper add the inherited ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HelpDeskArticleInfo$$JsonObjectMapper`: JsonMapper<HelpDeskArticleInfo>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    override fun parse(parser: JsonParser): HelpDeskArticleInfo? {
        val articleInfo = HelpDeskArticleInfo()
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val field = parser.currentName
            parser.nextToken()
            parseField(articleInfo, field, parser)
            parser.skipChildren()
        }

        return articleInfo
    }

    override fun parseField(instance: HelpDeskArticleInfo, field: String?, parser: JsonParser) {
        when (field) {
            "id" -> {
                // JSON null keeps id null. Any other value goes through getValueAsLong, so "42"
                // becomes 42 and text that is not a number becomes 0.
                instance.id = if (parser.currentToken != JsonToken.VALUE_NULL) {
                    parser.valueAsLong
                } else {
                    null
                }
            }
            "webviewUrl" -> {
                // Gives null for JSON null, an object or an array; other scalars come back as
                // text.
                instance.webviewUrl = parser.getValueAsString(null)
            }
            else -> parentObjectMapper.parseField(instance, field, parser)
        }
    }

    override fun serialize(instance: HelpDeskArticleInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.id != null) {
            jsonGenerator.writeNumberField("id", instance.id!!)
        }

        if (instance.webviewUrl != null) {
            jsonGenerator.writeStringField("webviewUrl", instance.webviewUrl!!)
        }

        // false keeps the parent's fields inside this object's braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

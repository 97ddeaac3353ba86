/*
 * Converts RestCategoryCommentPreview to and from JSON with Jackson's streaming parser and
 * generator. parse loops over the keys of one object and lets parseField route "action" and
 * "attributes" to their own mappers. Every other key goes to the RootObject mapper. serialize
 * writes the two nested objects when they are set, then the RootObject fields. It wraps them in
 * one pair of braces when writeStartAndEnd is true.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `RestCategoryCommentPreview$$JsonObjectMapper` : JsonMapper<RestCategoryCommentPreview>() {
    override fun parse(parser: JsonParser): RestCategoryCommentPreview? {
        val `object` = RestCategoryCommentPreview()
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Non-object input returns null and its value is skipped whole, so a caller reading a
        // larger document stays on the next token.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(`object`, fieldName, parser)

            // Skips any nested value a field handler left unread, which keeps the loop on key
            // boundaries.
            parser.skipChildren()
        }
        return `object`
    }

    override fun parseField(
        `object`: RestCategoryCommentPreview,
        fieldName: String?,
        parser: JsonParser
    ) {
        @Suppress("UNUSED_EXPRESSION")
        when {
            "action" == fieldName ->
                `object`.action = actionMapper.parse(parser)
            "attributes" == fieldName ->
                `object`.attributes = attributesMapper.parse(parser)
            else -> parentObjectMapper.parseField(`object`, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestCategoryCommentPreview,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            actionMapper.serialize(`object`.action!!, jsonGenerator, true)
        }

        if (`object`.attributes != null) {
            jsonGenerator.writeFieldName("attributes")
            attributesMapper.serialize(`object`.attributes!!, jsonGenerator, true)
        }

        // Called with false so the RootObject fields are written inside this object, before it is
        // closed.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val attributesMapper = LoganSquare.mapperFor(RestCategoryCommentPreviewAttributes::class.java)
        private val actionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}

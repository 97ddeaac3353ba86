/*
 * Maps RestItemsPreviews to and from JSON. Its "preview" object goes to the RestItemsPreview
 * mapper, its "text" object to the RestText mapper, and any other field to the RootObject mapper.
 * parse runs the shared field loop. serialize nests each present child as a full object under its
 * field name, then appends the parent's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestItemsPreviews$$JsonObjectMapper` : JsonMapper<RestItemsPreviews>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restItemsPreviewMapper = LoganSquare.mapperFor(RestItemsPreview::class.java)
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
    }

    override fun parse(parser: JsonParser): RestItemsPreviews? {
        val instance = RestItemsPreviews()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves to its value and lets parseField consume it. The
        // loop ends at the object's closing brace.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestItemsPreviews, fieldName: String, parser: JsonParser) {
        if ("preview" == fieldName) {
            // The child mapper returns null for a value that is not an object, so "preview": null
            // leaves preview null.
            instance.preview = restItemsPreviewMapper.parse(parser)
        } else if ("text" == fieldName) {
            instance.text = restTextMapper.parse(parser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestItemsPreviews,
        jsonGen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject()
        }
        `object`.preview?.let {
            jsonGen.writeFieldName("preview")
            // true so the child mapper writes its own braces after the field name written above.
            restItemsPreviewMapper.serialize(it, jsonGen, true)
        }
        `object`.text?.let {
            jsonGen.writeFieldName("text")
            restTextMapper.serialize(it, jsonGen, true)
        }
        // Passing false keeps RootObject's fields inside the object opened above.
        parentObjectMapper.serialize(`object`, jsonGen, false)
        if (writeStartAndEnd) {
            jsonGen.writeEndObject()
        }
    }
}

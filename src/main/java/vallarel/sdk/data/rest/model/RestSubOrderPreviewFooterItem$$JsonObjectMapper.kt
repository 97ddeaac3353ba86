/*
 * Reads and writes one footer item. The only field is "text", which is read and written through
 * the RestText mapper. parse handles the object framing and skips everything it does not use.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name
class `RestSubOrderPreviewFooterItem$$JsonObjectMapper` :
    JsonMapper<RestSubOrderPreviewFooterItem>() {

    companion object {
        /**
         * The RestText mapper is resolved once per class load.
         */
        private val textMapper: JsonMapper<RestText> =
            LoganSquare.mapperFor(RestText::class.java)
    }

    override fun parse(parser: JsonParser): RestSubOrderPreviewFooterItem? {
        val obj = RestSubOrderPreviewFooterItem()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A JSON null or scalar element gives null here, which the footer mapper then adds to its
        // list.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(obj, fieldName, parser)
            // This skips nested values of unknown fields, so the parser ends on the next field
            // name.
            parser.skipChildren()
        }
        return obj
    }

    override fun parseField(
        obj: RestSubOrderPreviewFooterItem,
        fieldName: String,
        parser: JsonParser
    ) {
        // Only "text" is read. Other names fall through, and their values are skipped by parse.
        if ("text" == fieldName) {
            val objText = textMapper.parse(parser)
            obj.text = objText
        }
    }

    override fun serialize(
        obj: RestSubOrderPreviewFooterItem,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null text produces an empty object {} when writeStartAndEnd is true.
        if (obj.text != null) {
            generator.writeFieldName("text")
            textMapper.serialize(obj.text, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestSubOrderPreview as JSON. parse steps through one object's fields and calls
 * parseField. parseField builds the header, footer and item preview with their own mappers and
 * builds the ctas list one button at a time. Names it does not know are dropped. serialize writes
 * only the non-null fields, each under its JSON name.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name
class `RestSubOrderPreview$$JsonObjectMapper` : JsonMapper<RestSubOrderPreview>() {

    companion object {
        private val itemsPreviewMapper: JsonMapper<RestItemsPreview> =
            LoganSquare.mapperFor(RestItemsPreview::class.java)

        private val buttonMapper: JsonMapper<RestButton> =
            LoganSquare.mapperFor(RestButton::class.java)

        private val footerMapper: JsonMapper<RestSubOrderPreviewFooter> =
            LoganSquare.mapperFor(RestSubOrderPreviewFooter::class.java)

        private val headerMapper: JsonMapper<RestSubOrderPreviewHeader> =
            LoganSquare.mapperFor(RestSubOrderPreviewHeader::class.java)
    }

    /**
     * This uses the same entry steps as the other generated mappers: it advances a fresh parser
     * and returns null for any non-object value.
     */
    override fun parse(parser: JsonParser): RestSubOrderPreview? {
        val obj = RestSubOrderPreview()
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
            parseField(obj, fieldName, parser)
            // parseField ignores unknown names, so this skip is what moves past their values,
            // including nested objects or arrays.
            parser.skipChildren()
        }
        return obj
    }

    override fun parseField(
        obj: RestSubOrderPreview,
        fieldName: String,
        parser: JsonParser
    ) {
        if ("ctas" == fieldName) {
            // A ctas value that is not an array, for example null or an object, sets ctas to null.
            // The caller then skips it.
            if (parser.currentToken != JsonToken.START_ARRAY) {
                obj.ctas = null
                return
            }
            val collection = ArrayList<RestButton>()
            // Each step lands on one element, and whatever buttonMapper.parse returns for it is
            // added. The loop ends on the array's closing bracket.
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                collection.add(buttonMapper.parse(parser))
            }
            obj.ctas = collection
        } else if ("footer" == fieldName) {
            obj.footer = footerMapper.parse(parser)
        } else if ("header" == fieldName) {
            obj.header = headerMapper.parse(parser)
        } else if ("preview_line_items" == fieldName) {
            // The JSON name preview_line_items fills the property itemPreviews.
            obj.itemPreviews = itemsPreviewMapper.parse(parser)
        }
    }

    override fun serialize(
        obj: RestSubOrderPreview,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // An empty list is still written, as "ctas": []. Only a null list leaves the field out.
        if (obj.ctas != null) {
            generator.writeFieldName("ctas")
            generator.writeStartArray()

            for (item in obj.ctas!!) {
                // Null entries in the list are left out of the written array.
                if (item != null) {
                    buttonMapper.serialize(item, generator, true)
                }
            }

            generator.writeEndArray()
        }
        if (obj.footer != null) {
            generator.writeFieldName("footer")
            footerMapper.serialize(obj.footer, generator, true)
        }
        if (obj.header != null) {
            generator.writeFieldName("header")
            headerMapper.serialize(obj.header, generator, true)
        }
        if (obj.itemPreviews != null) {
            generator.writeFieldName("preview_line_items")
            itemsPreviewMapper.serialize(obj.itemPreviews, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

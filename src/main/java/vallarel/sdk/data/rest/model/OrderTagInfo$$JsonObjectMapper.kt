/*
 * Reads and writes OrderTagInfo as JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks the object one field at a time and hands each value to parseField.
 * parseField fills the four own properties and passes any other name to the RootObject mapper.
 * serialize writes the own fields, then lets the RootObject mapper add its fields into the same
 * JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `OrderTagInfo$$JsonObjectMapper` : JsonMapper<OrderTagInfo>() {

    override fun parse(parser: JsonParser): OrderTagInfo? {
        val instance = OrderTagInfo()
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an enclosing mapper is left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Anything but an object, such as a JSON null or a string, is skipped whole and yields
        // null rather than an empty OrderTagInfo.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Moves past an object or array value that parseField did not consume, so the loop's
            // next token is a field name; after a scalar or a fully read array it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: OrderTagInfo,
        fieldName: String?, parser: JsonParser
    ) {
        if ("content".equals(fieldName)) {
            if (parser.currentToken != JsonToken.START_ARRAY) {
                // content is non-null, so a non-array value leaves it as an empty list
                instance.content = ArrayList()
                return
            }
            val collection1 = ArrayList<String>()
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                collection1.add(parser.getValueAsString(null))
            }
            instance.content = collection1
            return
        }
        if ("modal_title".equals(fieldName)) {
            // A JSON null value leaves the non-null property at its default.
            instance.modalTitle = parser.getValueAsString(null) ?: return
            return
        }
        if ("title".equals(fieldName)) {
            // getValueAsString also turns other scalars into text, so a title of 5 becomes "5",
            // while an array or object gives null and the default stays.
            instance.title = parser.getValueAsString(null) ?: return
            return
        }
        if ("type".equals(fieldName)) {
            instance.type = parser.getValueAsString(null) ?: return
            return
        }
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(
        instance: OrderTagInfo,
        generator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val collection = instance.content
        if (collection != null) {
            generator.writeFieldName("content")
            generator.writeStartArray()
            for (collectionElement in collection) {
                if (collectionElement != null) {
                    generator.writeString(collectionElement)
                }
            }
            generator.writeEndArray()
        }
        if (instance.modalTitle != null) {
            generator.writeStringField("modal_title", instance.modalTitle)
        }
        if (instance.title != null) {
            generator.writeStringField("title", instance.title)
        }
        if (instance.type != null) {
            generator.writeStringField("type", instance.type)
        }
        // Called with false so the RootObject fields go inside this object, after the own fields
        // and before END_OBJECT.
        parentObjectMapper.serialize(instance, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}

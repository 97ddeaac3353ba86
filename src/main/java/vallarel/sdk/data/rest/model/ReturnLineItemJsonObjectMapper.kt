/*
 * Converts between JSON and ReturnLineItem with a streaming Jackson parser and generator. parse
 * walks one JSON object key by key and hands each value to parseField, which sets the matching
 * property or passes keys it does not know to the BaseObject mapper. serialize writes the set
 * fields, then the BaseObject fields, into the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.BaseObject

class `ReturnLineItem$$JsonObjectMapper` : JsonMapper<ReturnLineItem>() {

    companion object {
        /**
         * Looked up once and shared by every instance; it reads and writes the fields inherited
         * from BaseObject.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }

    override fun parse(jp: JsonParser): ReturnLineItem? {
        val instance = ReturnLineItem()
        // A fresh parser has no current token yet, so it is first moved onto one.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // Moves from the key onto its value, so parseField reads the value token.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on the start of an object or array it did not read,
            // this skips to that value's end, so the loop resumes at the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ReturnLineItem,
        fieldName: String?,
        jp: JsonParser,
    ) {
        when (fieldName) {
            "display_size" -> {
                // getValueAsString(null) gives the text of a string, number or boolean, and null
                // for a JSON null, object or array.
                instance.displaySize = jp.getValueAsString(null)
            }
            "name" -> {
                instance.name = jp.getValueAsString(null)
            }
            "returnable" -> {
                // valueAsBoolean turns a JSON null into false, so an explicit null reads the same
                // as false here.
                instance.returnable = jp.valueAsBoolean
            }
            "returnable_text" -> {
                instance.returnableText = jp.getValueAsString(null)
            }
            "returnable_text_color" -> {
                // A JSON null or missing string keeps the current value, as the property is
                // declared non-null.
                jp.getValueAsString(null)?.let { instance.returnableTextColor = it }
            }
            "selected" -> {
                // VALUE_NULL is checked first so that a JSON null stays null instead of becoming
                // false.
                instance.selected =
                    if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.valueAsBoolean
                    }
            }
            "size_select_label" -> {
                instance.sizeSelectLabel = jp.getValueAsString(null)
            }
            "sku_image" -> {
                instance.skuImage = jp.getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    override fun serialize(
        `object`: ReturnLineItem,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened,
        // as this method does for the BaseObject fields below.
        if (writeStartAndEnd) { jg.writeStartObject() }
        if (`object`.displaySize != null) {
            jg.writeStringField("display_size", `object`.displaySize)
        }
        if (`object`.name != null) {
            jg.writeStringField("name", `object`.name)
        }
        jg.writeBooleanField("returnable", `object`.returnable)
        if (`object`.returnableText != null) {
            jg.writeStringField("returnable_text", `object`.returnableText)
        }
        if (`object`.returnableTextColor != null) {
            jg.writeStringField("returnable_text_color", `object`.returnableTextColor)
        }
        if (`object`.selected != null) {
            jg.writeBooleanField("selected", `object`.selected!!)
        }
        if (`object`.sizeSelectLabel != null) {
            jg.writeStringField("size_select_label", `object`.sizeSelectLabel)
        }
        if (`object`.skuImage != null) {
            jg.writeStringField("sku_image", `object`.skuImage)
        }
        parentObjectMapper.serialize(`object`, jg, false)
        if (writeStartAndEnd) { jg.writeEndObject() }
    }
}

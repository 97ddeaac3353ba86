/*
 * Reads and writes RrComponent as JSON through Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse checks that the parser sits on an object, then hands
 * each key and its value token to parseField, which sets one property. skipChildren afterwards
 * moves past any object or array value that parseField left unread. Option and preview-file lists
 * go to the mappers held in the companion, and the option mapper in turn parses RrComponent for
 * its click component, so nesting depth follows the input. serialize writes the set properties
 * under fixed keys and omits the null ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare

import java.util.ArrayList

class `RrComponent$$JsonObjectMapper` : JsonMapper<RrComponent>() {

    /**
     * Both mappers are looked up once, when the companion is initialised, and shared by every
     * call; RrComponentOption's mapper holds this class's mapper the same way.
     */
    companion object {
        private val orderReturnPreviewFileMapper = LoganSquare.mapperFor(
            vallarel.sdk.data.rest.model.OrderReturnPreviewFile::class.java)
        private val rrComponentOptionMapper = LoganSquare.mapperFor(
            vallarel.sdk.data.rest.model.RrComponentOption::class.java)
    }

    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): RrComponent? {
        val instance = RrComponent()
        // A fresh parser has no current token, so it is advanced once; a parser already placed on
        // a nested value, as in the list loops below, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, for example JSON null for a nested value, is skipped past
        // and yields null.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass starts on a FIELD_NAME and ends on the last token of its value, so nextToken
        // lands on the next key or on the closing brace.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // For unknown keys and for values parseField did not walk, such as an object under an
            // ignored key, this skips to the matching end token; after a scalar or a fully read
            // array it does nothing.
            jsonParser.skipChildren()
        }

        return instance
    }

    /**
     * Keys not matched here are ignored, and a key repeated in the object overwrites the earlier
     * value because each branch assigns directly.
     */
    override fun parseField(instance: RrComponent, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        if ("component_type".equals(fieldName)) {
            // getValueAsString(null) returns null for JSON null or for objects and arrays, so
            // non-null String fields keep their current value in that case.
            jsonParser.getValueAsString(null)?.let { instance.componentType = it }
        } else if ("field".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { instance.field = it }
        } else if ("hint".equals(fieldName)) {
            instance.hint = jsonParser.getValueAsString(null)
        } else if ("label".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { instance.label = it }
        } else if ("max_length".equals(fieldName)) {
            // Integer properties become null only for JSON null; other tokens go through
            // getValueAsInt, so "12" gives 12 while "abc" or an object gives 0.
            instance.maxLength = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("max_value".equals(fieldName)) {
            instance.maxValue = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("min_value".equals(fieldName)) {
            instance.minValue = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("non_filled_error".equals(fieldName)) {
            instance.nonFilledError = jsonParser.getValueAsString(null)
        } else if ("options".equals(fieldName)) {
            // A JSON array yields a new list; null or any non-array value sets options to null
            // rather than to an empty list. After the loop the parser sits on END_ARRAY, so the
            // skipChildren in parse has nothing left to skip.
            if (jsonParser.getCurrentToken() === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val collection = ArrayList<RrComponentOption>()
                while (jsonParser.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    // Each element is handed to the option mapper with the parser on its first
                    // token; an object element is read through its END_OBJECT, so the next
                    // nextToken reaches the following element or END_ARRAY.
                    collection.add(rrComponentOptionMapper.parse(jsonParser))
                }
                instance.options = collection
            } else {
                instance.options = null
            }
        } else if ("order".equals(fieldName)) {
            instance.order = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("placeholder".equals(fieldName)) {
            instance.placeholder = jsonParser.getValueAsString(null)
        } else if ("preview_files".equals(fieldName)) {
            if (jsonParser.getCurrentToken() === com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                val collection = ArrayList<OrderReturnPreviewFile>()
                while (jsonParser.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    collection.add(orderReturnPreviewFileMapper.parse(jsonParser))
                }
                instance.previewFiles = collection
            } else {
                instance.previewFiles = null
            }
        } else if ("preview_type".equals(fieldName)) {
            instance.previewType = jsonParser.getValueAsString(null)
        } else if ("required".equals(fieldName)) {
            // JSON null keeps required null; otherwise getValueAsBoolean applies, so true or a
            // nonzero integer gives true and "yes" or 0 gives false.
            instance.required = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
        } else if ("screen_index".equals(fieldName)) {
            instance.screenIndex = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("sublabel".equals(fieldName)) {
            instance.sublabel = jsonParser.getValueAsString(null)
        } else if ("upload_button_label".equals(fieldName)) {
            instance.uploadButtonLabel = jsonParser.getValueAsString(null)
        } else if ("upload_count_limit".equals(fieldName)) {
            instance.uploadCountLimit = if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getValueAsInt() else null
        } else if ("value".equals(fieldName)) {
            instance.value = jsonParser.getValueAsString(null)
        } else if ("visible".equals(fieldName)) {
            // Unlike required, JSON null is not special-cased here, so null or any non-true value
            // sets visible to false.
            instance.visible = jsonParser.getValueAsBoolean()
        }
    }

    /**
     * With writeStartAndEnd false only the key/value pairs are written, for a caller that has
     * opened the object itself; nested objects are always written with true.
     */
    override fun serialize(instance: RrComponent, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (instance.componentType != null) {
            jsonGenerator.writeStringField("component_type", instance.componentType)
        }

        if (instance.field != null) {
            jsonGenerator.writeStringField("field", instance.field)
        }

        if (instance.hint != null) {
            jsonGenerator.writeStringField("hint", instance.hint)
        }

        if (instance.label != null) {
            jsonGenerator.writeStringField("label", instance.label)
        }

        if (instance.maxLength != null) {
            jsonGenerator.writeNumberField("max_length", instance.maxLength!!)
        }

        if (instance.maxValue != null) {
            jsonGenerator.writeNumberField("max_value", instance.maxValue!!)
        }

        if (instance.minValue != null) {
            jsonGenerator.writeNumberField("min_value", instance.minValue!!)
        }

        if (instance.nonFilledError != null) {
            jsonGenerator.writeStringField("non_filled_error", instance.nonFilledError)
        }

        val lOptions = instance.options
        if (lOptions != null) {
            jsonGenerator.writeFieldName("options")
            jsonGenerator.writeStartArray()

            // Null list entries are skipped, so the written array can be shorter than the list.
            for (rrcomponentoption in lOptions) {
                if (rrcomponentoption != null) {
                    rrComponentOptionMapper.serialize(rrcomponentoption, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (instance.order != null) {
            jsonGenerator.writeNumberField("order", instance.order!!)
        }

        if (instance.placeholder != null) {
            jsonGenerator.writeStringField("placeholder", instance.placeholder)
        }

        val lPreviewFiles = instance.previewFiles
        if (lPreviewFiles != null) {
            jsonGenerator.writeFieldName("preview_files")
            jsonGenerator.writeStartArray()

            for (orderreturnpreviewfile in lPreviewFiles) {
                if (orderreturnpreviewfile != null) {
                    orderReturnPreviewFileMapper.serialize(orderreturnpreviewfile, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (instance.previewType != null) {
            jsonGenerator.writeStringField("preview_type", instance.previewType)
        }

        if (instance.required != null) {
            jsonGenerator.writeBooleanField("required", instance.required!!)
        }

        if (instance.screenIndex != null) {
            jsonGenerator.writeNumberField("screen_index", instance.screenIndex!!)
        }

        if (instance.sublabel != null) {
            jsonGenerator.writeStringField("sublabel", instance.sublabel)
        }

        if (instance.uploadButtonLabel != null) {
            jsonGenerator.writeStringField("upload_button_label", instance.uploadButtonLabel)
        }

        if (instance.uploadCountLimit != null) {
            jsonGenerator.writeNumberField("upload_count_limit", instance.uploadCountLimit!!)
        }

        if (instance.value != null) {
            jsonGenerator.writeStringField("value", instance.value)
        }

        // visible is a non-null Boolean and is always written, even when false, while every
        // nullable property is omitted when null.
        jsonGenerator.writeBooleanField("visible", instance.visible)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

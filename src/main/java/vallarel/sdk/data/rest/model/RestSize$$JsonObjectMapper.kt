/*
 * Maps RestSize to and from JSON with LoganSquare, delegating formatted_values elements to the
 * RestText mapper and unknown keys to the RootObject mapper. parse walks one JSON object and lets
 * parseField set one property per key. serialize writes string fields only when non-null but
 * always writes the boolean and int fields, so a serialized size carries defaults such as false
 * and 0 even when the input omitted them.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.components.RestText

class `RestSize$$JsonObjectMapper` : JsonMapper<RestSize>() {

    private companion object {
        /**
         * Both mappers are resolved once and reused; restTextMapper handles each element of the
         * formatted_values array.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val restTextMapper = LoganSquare.mapperFor<RestText>(RestText::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestSize? {
        val instance = RestSize()
        // Advances onto the first token when parse is called at the very start of input.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value is skipped and null is returned in place of a RestSize.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Loop invariant: each iteration starts on a field name, steps to its value, and after
        // parseField and skipChildren sits on the last token of that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSize, fieldName: String?, jsonParser: JsonParser) {
        when {
            "clean_value" == fieldName -> {
                // A JSON null yields a null cleanValue, replacing the constructor default of an
                // empty string.
                instance.cleanValue = jsonParser.getValueAsString(null)
                return
            }
            "dominant_value" == fieldName -> {
                instance.dominantValue = jsonParser.getValueAsString(null)
                return
            }
            "ecommerce_available" == fieldName -> {
                // Jackson's getValueAsBoolean falls back to false when the value cannot be read as
                // a boolean, such as a JSON null.
                instance.ecommerceAvailable = jsonParser.getValueAsBoolean()
                return
            }
            "formatted_value" == fieldName -> {
                instance.formattedValue = jsonParser.getValueAsString(null)
                return
            }
            "formatted_values" == fieldName -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Each element of the array is parsed in turn until END_ARRAY, and the list
                // replaces any previous value.
                val collection = ArrayList<RestText>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The element mapper returns null for an element that is not an object, such
                    // as a JSON null entry, and that result is added as is.
                    val mappedValue = restTextMapper.parse(jsonParser)
                    collection.add(mappedValue)
                }
                instance.formattedValues = collection
                return
            } else {
                // Any non-array value, for example a JSON null, leaves formattedValues null, so
                // serialize then omits the key.
                instance.formattedValues = null
                return
            }
            "is_suggested" == fieldName -> {
                instance.isSuggested = jsonParser.getValueAsBoolean()
                return
            }
            "max_quantity" == fieldName -> {
                // getValueAsInt falls back to 0 when the value cannot be read as an int.
                instance.maxQuantity = jsonParser.getValueAsInt()
                return
            }
            "quantity_break_even" == fieldName -> {
                instance.quantityBreakEven = jsonParser.getValueAsInt()
                return
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Key order in the output is clean_value, dominant_value, ecommerce_available,
     * formatted_value, formatted_values, is_suggested, max_quantity, quantity_break_even, then the
     * parent fields.
     */
    override fun serialize(instance: RestSize, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.cleanValue != null) {
            jsonGenerator.writeStringField("clean_value", instance.cleanValue)
        }
        if (instance.dominantValue != null) {
            jsonGenerator.writeStringField("dominant_value", instance.dominantValue)
        }
        // Written without a null check because the property is a non-null Boolean.
        jsonGenerator.writeBooleanField("ecommerce_available", instance.ecommerceAvailable)
        if (instance.formattedValue != null) {
            jsonGenerator.writeStringField("formatted_value", instance.formattedValue)
        }
        // Copied into a local so the null check and the loop use the same list reference.
        val collection = instance.formattedValues
        if (collection != null) {
            jsonGenerator.writeFieldName("formatted_values")
            jsonGenerator.writeStartArray()
            // Null entries are dropped on output, so a list of [text, null] serializes as a
            // one-element array.
            collection.filterNotNull().forEach {
                restTextMapper.serialize(it, jsonGenerator, true)
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeBooleanField("is_suggested", instance.isSuggested)
        jsonGenerator.writeNumberField("max_quantity", instance.maxQuantity)
        jsonGenerator.writeNumberField("quantity_break_even", instance.quantityBreakEven)
        // The parent adds its fields into the object opened above; it is not wrapped in its own
        // braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

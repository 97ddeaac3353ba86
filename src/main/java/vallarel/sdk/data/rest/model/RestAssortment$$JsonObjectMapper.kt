/*
 * Reads and writes RestAssortment as JSON through LoganSquare on Jackson's streaming API. parse
 * walks one object and gives each field to parseField. parseField fills the scalar fields and
 * builds the options list itself. It hands the nested validation object to the
 * RestAssortmentValidation mapper and leaves every other name to the RootObject mapper. serialize
 * writes each non-null field, the options array and the nested validation object, and then lets
 * the parent mapper add its fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAssortment$$JsonObjectMapper` : JsonMapper<RestAssortment>() {

    companion object {
        /**
         * The two mappers are looked up once and shared: one handles the superclass fields, the
         * other the nested validation object.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restAssortmentValidationMapper = LoganSquare.mapperFor(RestAssortmentValidation::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestAssortment? {
        val instance = RestAssortment()
        // A fresh parser is advanced once so parsing begins on the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // This moves onto the field's value, where parseField expects the parser to be
            // positioned.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // This skips whatever parseField left unread, so the next step lands on a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(`object`: RestAssortment, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "abbreviation" -> `object`.abbreviation = jsonParser.getValueAsString(null)
            "form_element" -> `object`.formElement = jsonParser.getValueAsString(null)
            "input_type" -> `object`.inputType = jsonParser.getValueAsString(null)
            "key" -> `object`.key = jsonParser.getValueAsString(null)
            "label" -> `object`.label = jsonParser.getValueAsString(null)
            "max_length" -> `object`.maxLength = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                // An explicit null keeps maxLength null instead of letting getValueAsInt return 0.
                jsonParser.getValueAsInt()
            } else {
                null
            }
            "options" -> if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val listOfstrings = ArrayList<String?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each array element is read with getValueAsString, so a JSON null element is
                    // stored as a null entry and a number is stored as its text.
                    val entry: String? = jsonParser.getValueAsString(null)
                    listOfstrings.add(entry)
                }
                `object`.options = listOfstrings
            } else {
                `object`.options = null
            }
            "placeholder" -> `object`.placeholder = jsonParser.getValueAsString(null)
            "required" -> `object`.required = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) {
                // A JSON null leaves required null rather than false.
                jsonParser.getValueAsBoolean()
            } else {
                null
            }
            "title" -> `object`.title = jsonParser.getValueAsString(null)
            "validation" -> `object`.validation = restAssortmentValidationMapper.parse(jsonParser)
            "value" -> `object`.value = jsonParser.getValueAsString(null)
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(`object`: RestAssortment?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }
        if (`object`!!.abbreviation != null) {
            jsonGenerator.writeStringField("abbreviation", `object`.abbreviation)
        }
        if (`object`.formElement != null) {
            jsonGenerator.writeStringField("form_element", `object`.formElement)
        }
        if (`object`.inputType != null) {
            jsonGenerator.writeStringField("input_type", `object`.inputType)
        }
        if (`object`.key != null) {
            jsonGenerator.writeStringField("key", `object`.key)
        }
        if (`object`.label != null) {
            jsonGenerator.writeStringField("label", `object`.label)
        }
        // Null scalar fields are omitted, so reading the output back leaves them null.
        if (`object`.maxLength != null) {
            jsonGenerator.writeNumberField("max_length", `object`.maxLength!!)
        }
        if (`object`.options != null) {
            jsonGenerator.writeFieldName("options")
            jsonGenerator.writeStartArray()
            // Null entries are dropped on output, so the list ["a", null] is written as ["a"].
            for (`stringsElement` in `object`.options!!) {
                if (`stringsElement` != null) {
                    jsonGenerator.writeString(`stringsElement`)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.placeholder != null) {
            jsonGenerator.writeStringField("placeholder", `object`.placeholder)
        }
        if (`object`.required != null) {
            jsonGenerator.writeBooleanField("required", `object`.required!!)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        if (`object`.validation != null) {
            jsonGenerator.writeFieldName("validation")
            // true makes the validation mapper write its own braces, since this is a nested
            // object.
            restAssortmentValidationMapper.serialize(`object`.validation, jsonGenerator, true)
        }
        if (`object`.value != null) {
            jsonGenerator.writeStringField("value", `object`.value)
        }
        // Superclass fields come last and are written inside this object because
        // includeStartAndEndObject is false.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}

package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAssortment$$JsonObjectMapper` : JsonMapper<RestAssortment>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Nested validation objects are delegated to their own mapper.
         */
        private val restAssortmentValidationMapper = LoganSquare.mapperFor(RestAssortmentValidation::class.java)
    }

    /**
     * Non-object input is skipped and yields null; otherwise fields are read key by key.
     */
    override fun parse(jsonParser: JsonParser): RestAssortment? {
        val instance = RestAssortment()
        if (jsonParser.m() == null) {
            jsonParser.H()
        }
        if (jsonParser.m() != JsonToken.START_OBJECT) {
            jsonParser.J()
            return null
        }
        while (jsonParser.H() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.l()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            // Skips any unread children so the loop resumes on the next key.
            jsonParser.J()
        }
        return instance
    }

    override fun parseField(`object`: RestAssortment, fieldName: String, jsonParser: JsonParser) {
        when (fieldName) {
            "abbreviation" -> `object`.abbreviation = jsonParser.B(null)
            "form_element" -> `object`.formElement = jsonParser.B(null)
            "input_type" -> `object`.inputType = jsonParser.B(null)
            "key" -> `object`.key = jsonParser.B(null)
            "label" -> `object`.label = jsonParser.B(null)
            "max_length" -> `object`.maxLength = if (jsonParser.m() !== JsonToken.VALUE_NULL) {
                jsonParser.z()
            } else {
                null
            }
            "options" -> if (jsonParser.m() == JsonToken.START_ARRAY) {
                val listOfstrings = ArrayList<String?>()
                // Null entries are kept in the list, which makes isOptionsAssortment false later.
                while (jsonParser.H() != JsonToken.END_ARRAY) {
                    val entry: String? = jsonParser.B(null)
                    listOfstrings.add(entry)
                }
                `object`.options = listOfstrings
            } else {
                `object`.options = null
            }
            "placeholder" -> `object`.placeholder = jsonParser.B(null)
            "required" -> `object`.required = if (jsonParser.m() !== JsonToken.VALUE_NULL) {
                jsonParser.u()
            } else {
                null
            }
            "title" -> `object`.title = jsonParser.B(null)
            "validation" -> `object`.validation = restAssortmentValidationMapper.parse(jsonParser)
            "value" -> `object`.value = jsonParser.B(null)
            else -> {
                parentObjectMapper.parseField(`object`, fieldName, jsonParser)
            }
        }
    }

    /**
     * Fails on a null object; null fields are omitted rather than written as JSON null.
     */
    override fun serialize(`object`: RestAssortment?, jsonGenerator: JsonGenerator, includeStartAndEndObject: Boolean) {
        if (includeStartAndEndObject) {
            jsonGenerator.t()
        }
        if (`object`!!.abbreviation != null) {
            jsonGenerator.v("abbreviation", `object`.abbreviation)
        }
        if (`object`.formElement != null) {
            jsonGenerator.v("form_element", `object`.formElement)
        }
        if (`object`.inputType != null) {
            jsonGenerator.v("input_type", `object`.inputType)
        }
        if (`object`.key != null) {
            jsonGenerator.v("key", `object`.key)
        }
        if (`object`.label != null) {
            jsonGenerator.v("label", `object`.label)
        }
        if (`object`.maxLength != null) {
            jsonGenerator.p("max_length", `object`.maxLength!!)
        }
        if (`object`.options != null) {
            jsonGenerator.h("options")
            jsonGenerator.r()
            // Null entries are dropped on output, so a list with nulls does not round-trip
            // unchanged.
            for (`stringsElement` in `object`.options!!) {
                if (`stringsElement` != null) {
                    jsonGenerator.u(`stringsElement`)
                }
            }
            jsonGenerator.e()
        }
        if (`object`.placeholder != null) {
            jsonGenerator.v("placeholder", `object`.placeholder)
        }
        if (`object`.required != null) {
            jsonGenerator.d("required", `object`.required!!)
        }
        if (`object`.title != null) {
            jsonGenerator.v("title", `object`.title)
        }
        if (`object`.validation != null) {
            // The field name is written first, then the nested mapper writes its own braces.
            jsonGenerator.h("validation")
            restAssortmentValidationMapper.serialize(`object`.validation, jsonGenerator, true)
        }
        if (`object`.value != null) {
            jsonGenerator.v("value", `object`.value)
        }
        // Parent fields go into this same object without extra braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (includeStartAndEndObject) {
            jsonGenerator.f()
        }
    }
}

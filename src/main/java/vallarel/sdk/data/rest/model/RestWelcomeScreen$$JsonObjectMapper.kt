/*
 * Reads and writes the JSON form of RestWelcomeScreen with Jackson streaming calls, following the
 * LoganSquare JsonMapper contract. parse walks one JSON object and hands each key to parseField.
 * parseField fills the matching property, sends the nested shipping location to the
 * RestWelcomeScreenOption mapper and passes unknown keys to the RootObject mapper. serialize
 * writes the same keys back, skipping null properties, and then lets the RootObject mapper add its
 * own fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestWelcomeScreen$$JsonObjectMapper` : JsonMapper<RestWelcomeScreen>() {

    override fun parse(jp: JsonParser): RestWelcomeScreen? {
        val _instance = RestWelcomeScreen()
        // A parser that has not been advanced has no current token yet, so it moves once to reach
        // the opening token.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of a half-filled instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a field name, and the value token is made current before parseField
        // reads it.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val _fieldName = jp.currentName
            jp.nextToken()
            parseField(_instance, _fieldName, jp)
            // If parseField left the parser on the start of a nested object or array it did not
            // read, this jumps past it so the loop resumes at the next field name. On scalar
            // values it does nothing.
            jp.skipChildren()
        }
        return _instance
    }

    override fun parseField(instance: RestWelcomeScreen, fieldName: String?, jp: JsonParser) {
        when {
            "shipping_location".equals(fieldName) -> instance.shippingLocation = shippingLocationMapper.parse(jp)

            "footer_image_url".equals(fieldName) -> instance.footerImageUrl =
                jp.getValueAsString(null)

            "footer_image_url_dark".equals(fieldName) -> instance.footerImageUrlDark =
                jp.getValueAsString(null)

            "header_image_url".equals(fieldName) -> instance.headerImageUrl =
                jp.getValueAsString(null)

            "header_image_url_dark".equals(fieldName) -> instance.headerImageUrlDark =
                jp.getValueAsString(null)

            "pills".equals(fieldName) -> {
                // A non-array value, for example "pills": "a", leaves pills null instead of
                // failing. An empty array gives an empty list.
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<String>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(jp.getValueAsString(null))
                    }
                    instance.pills = collection
                } else {
                    instance.pills = null
                }
            }

            "submit_button_title".equals(fieldName) -> instance.submitButtonTitle =
                jp.getValueAsString(null)

            "title".equals(fieldName) -> instance.title =
                jp.getValueAsString(null)

            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * writeStartAndEnd is false when this instance is written into an object that another mapper
     * has already opened.
     */
    override fun serialize(
        instance: RestWelcomeScreen,
        jg: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (instance.shippingLocation != null) {
            jg.writeFieldName("shipping_location")
            shippingLocationMapper.serialize(instance.shippingLocation, jg, true)
        }
        if (instance.footerImageUrl != null) {
            jg.writeStringField("footer_image_url", instance.footerImageUrl)
        }
        if (instance.footerImageUrlDark != null) {
            jg.writeStringField("footer_image_url_dark", instance.footerImageUrlDark)
        }
        if (instance.headerImageUrl != null) {
            jg.writeStringField("header_image_url", instance.headerImageUrl)
        }
        if (instance.headerImageUrlDark != null) {
            jg.writeStringField("header_image_url_dark", instance.headerImageUrlDark)
        }
        // Null entries inside the list are skipped, so the written array can be shorter than the
        // list.
        val stringCollection = instance.pills
        if (stringCollection != null) {
            jg.writeFieldName("pills")
            jg.writeStartArray()
            for (stringValue in stringCollection) {
                if (stringValue != null) {
                    jg.writeString(stringValue)
                }
            }
            jg.writeEndArray()
        }
        if (instance.submitButtonTitle != null) {
            jg.writeStringField("submit_button_title", instance.submitButtonTitle)
        }
        if (instance.title != null) {
            jg.writeStringField("title", instance.title)
        }
        // Passing false puts the parent's fields in this same object, after the keys above and
        // before the closing brace.
        parentObjectMapper.serialize(instance, jg, false)
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        /**
         * Both mappers are looked up once, when the companion is initialised, and then shared by
         * every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val shippingLocationMapper = LoganSquare.mapperFor(RestWelcomeScreenOption::class.java)
    }
}

/*
 * Reads and writes the JSON form of RestRegionInfo with Jackson's streaming parser and generator.
 * parse walks the fields of one object and hands each name to parseField. parseField sends
 * "shipping_location" to the RestRegionCountryOption mapper, fills the other known properties
 * itself, and passes any other name to the RootObject mapper so inherited fields land on the same
 * instance. serialize writes each non-null property and then the RootObject fields, all inside one
 * JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestRegionInfo$$JsonObjectMapper` : JsonMapper<RestRegionInfo>() {
    companion object {
        /**
         * Both mappers are looked up once, when the class loads, and are shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val restRegionCountryOptionMapper = LoganSquare.mapperFor(RestRegionCountryOption::class.java)
    }

    override fun parse(parser: JsonParser): RestRegionInfo? {
        val instance = RestRegionInfo()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by an enclosing mapper is left where it is.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any input that is not an object, such as a JSON null, is skipped whole and yields null
        // rather than an empty instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass moves to a field name and then onto its value. Afterwards, skipChildren jumps
        // over any nested object or array that parseField left unread.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestRegionInfo, fieldName: String?, parser: JsonParser) {
        when {
            "shipping_location" == fieldName -> instance.countryOption = restRegionCountryOptionMapper.parse(parser)
            "footer_image_url" == fieldName -> instance.footerImageUrl = parser.getValueAsString(null)
            "footer_image_url_dark" == fieldName -> instance.footerImageUrlDark = parser.getValueAsString(null)
            "header_image_url" == fieldName -> instance.headerImageUrl = parser.getValueAsString(null)
            "header_image_url_dark" == fieldName -> instance.headerImageUrlDark = parser.getValueAsString(null)
            "pills" == fieldName -> {
                // A JSON null, or any other value that is not an array, leaves pills null. Inside
                // the array, a null item is kept as a null entry, so ["a", null] becomes a
                // two-element list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val collection0 = ArrayList<String>()
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        val item0 = parser.getValueAsString(null)
                        collection0.add(item0)
                    }
                    instance.pills = collection0
                } else {
                    instance.pills = null
                }
            }
            "submit_button_title" == fieldName -> instance.submitButtonTitle = parser.getValueAsString(null)
            "title" == fieldName -> instance.title = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: RestRegionInfo, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.countryOption != null) {
            generator.writeFieldName("shipping_location")
            restRegionCountryOptionMapper.serialize(`object`.countryOption, generator, true)
        }
        if (`object`.footerImageUrl != null) {
            generator.writeStringField("footer_image_url", `object`.footerImageUrl)
        }
        if (`object`.footerImageUrlDark != null) {
            generator.writeStringField("footer_image_url_dark", `object`.footerImageUrlDark)
        }
        if (`object`.headerImageUrl != null) {
            generator.writeStringField("header_image_url", `object`.headerImageUrl)
        }
        if (`object`.headerImageUrlDark != null) {
            generator.writeStringField("header_image_url_dark", `object`.headerImageUrlDark)
        }
        if (`object`.pills != null) {
            val lst = `object`.pills as List<String>

            generator.writeFieldName("pills")
            generator.writeStartArray()
            for (item0 in lst) {
                // Null entries are dropped, so a list parsed from ["a", null] is written back as
                // ["a"].
                if (item0 != null) {
                    generator.writeString(item0)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.submitButtonTitle != null) {
            generator.writeStringField("submit_button_title", `object`.submitButtonTitle)
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        // Passing false makes the RootObject mapper add its fields inside this same object instead
        // of opening a nested one.
        parentObjectMapper.serialize(`object` as RootObject, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

/*
 * Streams RestSponsorship to and from JSON with Jackson for LoganSquare. parse loops over one
 * object's keys and hands each to parseField. That step passes the nested badge and each array
 * element to the RestBadge and RestSponsorshipImage mappers, and unknown keys to the RootObject
 * mapper. serialize writes the present fields, nesting the same child mappers, then appends
 * RootObject's fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSponsorship$$JsonObjectMapper` : JsonMapper<RestSponsorship>() {

    /**
     * Same walk as the other mappers: null for non-objects, and each field value positioned and
     * then skipped after parseField.
     */
    override fun parse(parser: JsonParser): RestSponsorship? {
        val instance = RestSponsorship()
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
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSponsorship, fieldName: String?, parser: JsonParser) {
        when {
            "advertising_badge" == fieldName -> {
                // The badge mapper consumes the whole nested object. It yields null when the value
                // is not an object.
                instance.advertisingBadge = restBadgeMapper.parse(parser)
            }
            "click_path" == fieldName -> {
                instance.clickPath = parser.getValueAsString(null)
            }
            "image" == fieldName -> {
                // Only an array fills images. JSON null or any other token leaves it null, which
                // later makes toSponsorship return null.
                if (parser.currentToken === JsonToken.START_ARRAY) {
                    val nurl = ArrayList<RestSponsorshipImage>()
                    // Each nextToken lands on the next element's first token, and the image mapper
                    // parses from there without advancing first. An empty array gives an empty
                    // list, not null.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        nurl.add((restSponsorshipImageMapper.parse(parser)))
                    }
                    instance.images = nurl
                } else {
                    instance.images = null
                }
            }
            "impression_path" == fieldName -> {
                instance.impressionPath = parser.getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, parser)
            }
        }
    }

    override fun serialize(
        `object`: RestSponsorship,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val valueAdvertisingBadge = `object`.advertisingBadge
        if (valueAdvertisingBadge != null) {
            // Nested values are written with writeStartAndEnd set to true, so each gets its own
            // braces after the field name.
            generator.writeFieldName("advertising_badge")
            restBadgeMapper.serialize(valueAdvertisingBadge, generator, true)
        }
        val valueClickPath = `object`.clickPath
        if (valueClickPath != null) {
            generator.writeStringField("click_path", valueClickPath)
        }
        val valueImages = `object`.images
        if (valueImages != null) {
            generator.writeFieldName("image")
            generator.writeStartArray()
            // Null list entries are dropped from the output array.
            for (element in valueImages) {
                if (element != null) {
                    restSponsorshipImageMapper.serialize(element, generator, true)
                }
            }
            generator.writeEndArray()
        }
        val valueImpressionPath = `object`.impressionPath
        if (valueImpressionPath != null) {
            generator.writeStringField("impression_path", valueImpressionPath)
        }
        // With false, RootObject's fields are merged into this object rather than nested.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the companion is first used, and shared by every parse and serialize
         * call.
         */
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val restSponsorshipImageMapper =
            LoganSquare.mapperFor(RestSponsorshipImage::class.java)
        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }
}

/*
 * Converts RestProductBoxSellerInfo to and from JSON with Jackson's streaming API under
 * LoganSquare. parse reads one object field by field through parseField, which sends details
 * elements to the RestTextWithLeadingIcon mapper, logo to the RestIcon mapper and both title and
 * subtext to the shared RestText mapper; serialize writes the non-null fields back in alphabetical
 * order.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestProductBoxSellerInfo$$JsonObjectMapper` : JsonMapper<RestProductBoxSellerInfo>() {

    private val restTextMapper: JsonMapper<RestText> = LoganSquare.mapperFor(RestText::class.java)
    private val restTextWithLeadingIconMapper: JsonMapper<RestTextWithLeadingIcon> =
        LoganSquare.mapperFor(RestTextWithLeadingIcon::class.java)
    private val restIconMapper: JsonMapper<RestIcon> = LoganSquare.mapperFor(RestIcon::class.java)

    override fun parse(parser: JsonParser): RestProductBoxSellerInfo? {
        val instance = RestProductBoxSellerInfo()
        // Only a parser that has not started yet is advanced; nested calls arrive positioned on
        // the value.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any non-object value, JSON null included, is skipped whole and gives null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Consumes the value of a field parseField ignored; for a value parseField already
            // read, the parser is on its last token and nothing moves.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestProductBoxSellerInfo,
        fieldName: String,
        parser: JsonParser
    ) {
        // Field names match exactly and case-sensitively; an unmatched name leaves the instance
        // untouched.
        when (fieldName) {
            "details" -> {
                var details: ArrayList<RestTextWithLeadingIcon>? = null
                // A details value that is not an array, such as null, sets the field to null
                // instead of an empty list.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    details = ArrayList()
                    while (parser.nextToken() !== JsonToken.END_ARRAY) {
                        val lDetail = restTextWithLeadingIconMapper.parse(parser)
                        details.add(lDetail)
                    }
                }
                instance.details = details
            }
            "logo" -> {
                instance.logo = restIconMapper.parse(parser)
            }
            "subtext" -> {
                instance.subtext = restTextMapper.parse(parser)
            }
            "title" -> {
                instance.title = restTextMapper.parse(parser)
            }
        }
    }

    override fun serialize(
        `object`: RestProductBoxSellerInfo,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null entries inside details are left out of the written array, so the array may be
        // shorter than the list.
        if (`object`.details != null) {
            generator.writeFieldName("details")
            generator.writeStartArray()
            for (lObject in `object`.details!!) {
                if (lObject != null) {
                    restTextWithLeadingIconMapper.serialize(lObject, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (`object`.logo != null) {
            generator.writeFieldName("logo")
            restIconMapper.serialize(`object`.logo!!, generator, true)
        }
        if (`object`.subtext != null) {
            generator.writeFieldName("subtext")
            restTextMapper.serialize(`object`.subtext!!, generator, true)
        }
        if (`object`.title != null) {
            generator.writeFieldName("title")
            restTextMapper.serialize(`object`.title!!, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

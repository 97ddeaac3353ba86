/*
 * Converts a RestFilterPill to and from a flat JSON object with the keys "icon", "title" and
 * "action_url". Unlike the response mappers it has no parent mapper. Keys other than these three
 * are ignored by parseField and stepped over by the loop in parse. serialize writes only the
 * non-null fields, in the order icon, title, action_url.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestIcon

class `RestFilterPill$$JsonObjectMapper` : JsonMapper<RestFilterPill>() {

    companion object {
        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)
    }

    override fun parse(parser: JsonParser): RestFilterPill? {
        val instance = RestFilterPill()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // For an unknown key whose value is an object, the skipChildren call after parseField
        // moves past that object as a whole.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestFilterPill?, fieldName: String?, parser: JsonParser) {
        if ("icon" == fieldName) {
            instance!!.icon = restIconMapper.parse(parser)
        } else if ("title" == fieldName) {
            // getValueAsString(null) returns text for any scalar, so "title": 5 gives "5", while a
            // JSON null, object or array gives null.
            instance!!.title = parser.getValueAsString(null)
        } else if ("action_url" == fieldName) {
            instance!!.actionUrl = parser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RestFilterPill?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`!!.icon != null) {
            generator.writeFieldName("icon")
            restIconMapper.serialize(`object`.icon, generator, true)
        }
        if (`object`.title != null) {
            generator.writeStringField("title", `object`.title)
        }
        if (`object`.actionUrl != null) {
            generator.writeStringField("action_url", `object`.actionUrl)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}

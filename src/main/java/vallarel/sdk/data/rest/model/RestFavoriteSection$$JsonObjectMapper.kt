/*
 * Maps RestFavoriteSection to and from a JSON object through Jackson's streaming parser and
 * generator. parse hands each field to parseField, which fills the four own fields and passes any
 * other name to the RootObject mapper. serialize writes the non-null own fields, then has that
 * same mapper add its fields into the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestFavoriteSection$$JsonObjectMapper` : JsonMapper<RestFavoriteSection>() {
    override fun parse(jp: JsonParser): RestFavoriteSection? {
        val instance = RestFavoriteSection()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value that is not an object, JSON null included, is skipped whole and gives null
        // rather than an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on an unread nested object or array, this jumps past
            // its end so the loop resumes at the next field name; for scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestFavoriteSection, fieldName: String, jp: JsonParser) {
        if ("count" == fieldName) {
            instance.count = jp.getValueAsString(null)
        } else if ("favoritable_id" == fieldName) {
            // An explicit JSON null stays null; other tokens go through getValueAsInt, which gives
            // 0 when the value cannot be read as a number.
            instance.favoritableId = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        } else if ("favoritable_section" == fieldName) {
            instance.favoritableSection = jp.getValueAsString(null)
        } else if ("id" == fieldName) {
            instance.id = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        } else {
            `RestFavoriteSection$$JsonObjectMapper`.Companion.parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestFavoriteSection, jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jg.writeStartObject()
        }
        if (`object`.count != null) {
            jg.writeStringField("count", `object`.count as String)
        }
        if (`object`.favoritableId != null) {
            jg.writeNumberField("favoritable_id", `object`.favoritableId as Int)
        }
        if (`object`.favoritableSection != null) {
            jg.writeStringField("favoritable_section", `object`.favoritableSection as String)
        }
        if (`object`.id != null) {
            jg.writeNumberField("id", `object`.id as Int)
        }
        // Passing false keeps the parent mapper from writing its own braces, so its fields land
        // inside this object.
        `RestFavoriteSection$$JsonObjectMapper`.Companion.parentObjectMapper.serialize(
            `object`, jg,
            false
        )
        if (writeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

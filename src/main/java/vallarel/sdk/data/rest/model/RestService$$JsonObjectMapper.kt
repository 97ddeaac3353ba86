/*
 * Converts RestService to and from JSON with Jackson streaming tokens. parse loops over the fields
 * of one object, and parseField fills the id and two RestText fields. parseField has no branch for
 * other names and no parent mapper, so any other field is skipped by the skipChildren in parse.
 * serialize writes only the non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestText

class `RestService$$JsonObjectMapper` : JsonMapper<RestService>() {
    companion object {
        /**
         * Reads and writes both the title and the subtitle, since they share the RestText type.
         */
        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
    }

    override fun parse(jp: JsonParser): RestService? {
        val instance = RestService()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any non-object value is skipped whole and yields null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Moves past any nested value left unread, including fields that parseField ignores.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * A JSON null id is stored as null, and any other value is read with longValue.
     */
    override fun parseField(instance: RestService, fieldName: String?, jp: JsonParser) {
        when {
            "additional_service_id" == fieldName -> instance.id =
                if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

            "text_subtitle" == fieldName -> instance.subTitle = restTextMapper.parse(jp)

            "text_title" == fieldName -> instance.title = restTextMapper.parse(jp)
        }
    }

    override fun serialize(
        instance: RestService,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        instance.id?.let {
            // The id is written as a JSON number, and a null id leaves the field out.
            jsonGenerator.writeNumberField(
                "additional_service_id",
                it
            )
        }
        instance.subTitle?.let {
            jsonGenerator.writeFieldName("text_subtitle")
            // Each text is a nested object, so its mapper writes its own braces.
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        instance.title?.let {
            jsonGenerator.writeFieldName("text_title")
            restTextMapper.serialize(it, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

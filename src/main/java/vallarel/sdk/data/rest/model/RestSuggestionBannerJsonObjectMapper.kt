/*
 * Reads and writes RestSuggestionBanner as JSON with the Jackson streaming parser and generator.
 * parse walks the fields of one object and hands each to parseField, which sends the five known
 * names to the mappers of their types and any other name to the RootObject mapper. serialize
 * writes the non-null known fields and then lets the RootObject mapper add its own fields inside
 * the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestColor
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestSuggestionBanner$$JsonObjectMapper` : JsonMapper<RestSuggestionBanner>() {
    companion object {
        /**
         * The mappers are looked up once in the companion and shared by every instance of this
         * mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)

        private val restColorMapper = LoganSquare.mapperFor(RestColor::class.java)

        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)

        private val restIconMapper = LoganSquare.mapperFor(RestIcon::class.java)

        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    override fun parse(jp: JsonParser): RestSuggestionBanner? {

        val instance = RestSuggestionBanner()
        // On a fresh parser no token has been read yet, so the first one is fetched here.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, which is the position parseField and the
                // nested mappers expect.
                jp.nextToken()
                parseField(instance, fieldName, jp)
                // If the value was left unread, such as an object or array that nothing consumed,
                // this skips past its end; after a consumed value it does nothing.
                jp.skipChildren()
            }

        } else {
            // Any non-object value, such as JSON null or an array, is skipped whole and gives null
            // instead of a banner.
            jp.skipChildren()
            return null
        }
        return instance
    }

    override fun parseField(instance: RestSuggestionBanner, fieldName: String?, jp: JsonParser) {

        if ("action" == fieldName) {
            instance.action = restActionMapper.parse(jp)
        } else if ("background" == fieldName) {
            instance.background = restColorMapper.parse(jp)
        } else if ("icon" == fieldName) {
            instance.icon = restIconMapper.parse(jp)
        } else if ("subtitle" == fieldName) {
            instance.subtitle = restTextMapper.parse(jp)
        } else if ("title" == fieldName) {
            instance.title = restTextMapper.parse(jp)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(`object`: RestSuggestionBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(`object`.action, jsonGenerator, true)
        }
        if (`object`.background != null) {
            jsonGenerator.writeFieldName("background")
            restColorMapper.serialize(`object`.background, jsonGenerator, true)
        }
        if (`object`.icon != null) {
            jsonGenerator.writeFieldName("icon")
            restIconMapper.serialize(`object`.icon, jsonGenerator, true)
        }
        if (`object`.subtitle != null) {
            jsonGenerator.writeFieldName("subtitle")
            restTextMapper.serialize(`object`.subtitle, jsonGenerator, true)
        }
        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(`object`.title, jsonGenerator, true)
        }
        // Passing false keeps the parent from opening or closing an object, so its fields land
        // inside this one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Maps RestResumeJourney to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object and hands each value to parseField. parseField fills the
 * known keys, hands the text and action objects to their own mappers and passes any other key to
 * the BaseObject mapper. serialize writes the same keys, leaves out null properties and then lets
 * the BaseObject mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

class `RestResumeJourney$$JsonObjectMapper` : JsonMapper<RestResumeJourney>() {

    companion object {
        /**
         * Looked up once in the companion and shared by every call; keys this mapper does not know
         * go to it, so inherited fields are still filled.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)

        private val restTextMapper = LoganSquare.mapperFor(RestText::class.java)
        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): RestResumeJourney? {
        val instance = RestResumeJourney()
        // A parser that has not read anything yet is advanced once; a parser an outer mapper has
        // already placed on this object's start is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped as a whole
        // and gives null rather than an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField leaves the parser on the start of an object or array, as under a key
            // no mapper consumed, this jumps to its matching end so the loop resumes at the next
            // field name.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: RestResumeJourney, fieldName: String?, jp: JsonParser) {
        // String fields take the value as text; for example "journey_id": "j1" sets journeyId to
        // "j1".
        when (fieldName) {
            "action" -> instance.action = restActionMapper.parse(jp)
            "description" -> instance.description = restTextMapper.parse(jp)
            "icon_url" -> instance.iconUrl = jp.getValueAsString(null)
            "icon_url_dark" -> instance.iconUrlDark = jp.getValueAsString(null)
            "image" -> instance.image = jp.getValueAsString(null)
            "journey_id" -> instance.journeyId = jp.getValueAsString(null)
            "matched_keyphrase" -> instance.matchedKeyphrase = jp.getValueAsString(null)
            "subtitle" -> instance.subTitle = restTextMapper.parse(jp)
            "title" -> instance.title = restTextMapper.parse(jp)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: RestResumeJourney, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()

        // Each property is written only when it is not null, so a null field is left out of the
        // output instead of appearing as JSON null.
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.description != null) {
            jsonGenerator.writeFieldName("description")
            restTextMapper.serialize(instance.description, jsonGenerator, true)
        }
        if (instance.iconUrl != null) {
            jsonGenerator.writeStringField("icon_url", instance.iconUrl)
        }
        if (instance.iconUrlDark != null) {
            jsonGenerator.writeStringField("icon_url_dark", instance.iconUrlDark)
        }
        if (instance.image != null) {
            jsonGenerator.writeStringField("image", instance.image)
        }
        if (instance.journeyId != null) {
            jsonGenerator.writeStringField("journey_id", instance.journeyId)
        }
        if (instance.matchedKeyphrase != null) {
            jsonGenerator.writeStringField("matched_keyphrase", instance.matchedKeyphrase)
        }
        if (instance.subTitle != null) {
            jsonGenerator.writeFieldName("subtitle")
            restTextMapper.serialize(instance.subTitle, jsonGenerator, true)
        }
        if (instance.title != null) {
            jsonGenerator.writeFieldName("title")
            restTextMapper.serialize(instance.title, jsonGenerator, true)
        }
        // Called with false so the BaseObject fields go inside this same object, after the fields
        // above and before the closing brace.
        parentObjectMapper.serialize(instance, jsonGenerator, false)

        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }
}

/*
 * Converts RestOption to and from JSON for LoganSquare. RestOption does not extend RootObject, so
 * unlike the sibling mappers this one has no parent mapper. Unknown keys are ignored, and
 * serialize writes only the six declared fields. Nested action and badge objects go to their own
 * mappers in both directions.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestOption$$JsonObjectMapper` : JsonMapper<RestOption>() {

    override fun parse(jp: JsonParser): RestOption? {
        val instance = RestOption()
        if (jp!!.currentToken == null) {
            jp!!.nextToken()
        }
        if (jp!!.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // parseField ignores unknown keys, and skipChildren then steps over any nested object or
        // array they hold, so the loop stays lined up on field names.
        while (jp!!.nextToken() != JsonToken.END_OBJECT) {
            var fieldName = jp!!.currentName
            jp!!.nextToken()
            parseField(instance, fieldName, jp!!)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestOption?, fieldName: String?, jp: JsonParser) {
        when {
            "action" == (fieldName) ->  {
                instance!!.action = restActionMapper.parse(jp)
            }
            "badge" == (fieldName) ->  {
                instance!!.badge = restBadgeMapper.parse(jp)
            }
            "description" == (fieldName) ->  {
                instance!!.description = jp .getValueAsString(null)
            }
            "enabled" == (fieldName) ->  {
                // getBooleanValue accepts only true or false tokens; for a string, number or null
                // Jackson throws a JsonParseException, so "enabled": "1" stops the whole parse.
                instance!!.enabled = jp .getBooleanValue()
            }
            "selected" == (fieldName) ->  {
                instance!!.selected = jp .getBooleanValue()
            }
            "text" == (fieldName) ->  {
                instance!!.text = jp .getValueAsString(null)
            }
        }
    }

    override fun serialize(
        objectToSerialize: RestOption?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (objectToSerialize!!.action != null) {
            jsonGenerator . writeFieldName ("action")
            // true lets the action mapper open and close its own object under the "action" name
            // written just before.
            restActionMapper .serialize(objectToSerialize .action, jsonGenerator, true)
        }
        if (objectToSerialize!!.badge != null) {
            jsonGenerator . writeFieldName ("badge")
            restBadgeMapper .serialize(objectToSerialize .badge, jsonGenerator, true)
        }
        if (objectToSerialize!!.description != null) {
            jsonGenerator .writeStringField("description", objectToSerialize .description)
        }
        // Both booleans are always written, so an option parsed without them serializes with false
        // for each.
        jsonGenerator!!.writeBooleanField("enabled", objectToSerialize!!.enabled)
        jsonGenerator!!.writeBooleanField("selected", objectToSerialize!!.selected)
        if (objectToSerialize!!.text != null) {
            jsonGenerator .writeStringField("text", objectToSerialize .text)
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Resolved once in the companion and reused by every parse and serialize call.
         */
        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)

        private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
    }
}

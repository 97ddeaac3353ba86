/*
 * Maps ResponseUserNotificationSettings to and from JSON. It treats notification_settings as an
 * array of RestNotificationSettings and leaves other keys to the Response mapper. parse loops over
 * the object's keys through parseField, and serialize writes the array first and then the base
 * fields in the same object. Because the property is non-null, the array key is always written.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestNotificationSettings

class `ResponseUserNotificationSettings$$JsonObjectMapper` : JsonMapper<ResponseUserNotificationSettings>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java)

        private val restNotificationSettingsMapper = LoganSquare.mapperFor(
            RestNotificationSettings::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserNotificationSettings? {
        val instance = ResponseUserNotificationSettings()
        // Starts the parser if it has not read a token yet; when this object is nested, the parser
        // is already on its start.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, for example a top-level array, is skipped and gives null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserNotificationSettings,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("notification_settings" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestNotificationSettings>()
                // Each nextToken lands on an element's first token, which the item mapper reads;
                // the loop stops at the closing bracket, so [{...},{...}] adds two items.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = restNotificationSettingsMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.notificationSettings = collection
            } else {
                // The property is non-null, so a missing array becomes an empty list
                instance.notificationSettings = listOf()
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserNotificationSettings,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = `object`.notificationSettings
        list.let {
            // The key is written even when the list is empty, so an empty list serializes as
            // "notification_settings":[].
            jsonGenerator.writeFieldName("notification_settings")
            jsonGenerator.writeStartArray()
            for (some in it) {
                if (some != null) {
                    restNotificationSettingsMapper.serialize(some, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Base fields follow inside the same object, because false suppresses their own braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

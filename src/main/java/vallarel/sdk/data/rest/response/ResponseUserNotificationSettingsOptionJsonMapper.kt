/*
 * Reads and writes ResponseUserNotificationSettingsOption as JSON. The notification_setting value
 * goes to the RestNotificationSettingsOption mapper and every other key goes to the Response
 * mapper. parse runs parseField for each key and then skips leftover nested values, and serialize
 * writes the option before the base fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestNotificationSettingsOption

class `ResponseUserNotificationSettingsOption$$JsonObjectMapper` : JsonMapper<ResponseUserNotificationSettingsOption>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            Response::class.java)

        /**
         * Fetched once with the companion object and reused for every parse and serialize call.
         */
        private val restNotificationSettingsOptionMapper = LoganSquare.mapperFor(
            RestNotificationSettingsOption::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseUserNotificationSettingsOption? {
        val instance = ResponseUserNotificationSettingsOption()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value at the start returns null instead of an empty response.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Needed when the called mapper ignores a nested value: skipChildren jumps to its end,
            // so the next token is a key or END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ResponseUserNotificationSettingsOption,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("notification_setting" == fieldName) {
            instance.notificationSetting = restNotificationSettingsOptionMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: ResponseUserNotificationSettingsOption,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The key is left out when the option is null.
        if (`object`.notificationSetting != null) {
            jsonGenerator.writeFieldName("notification_setting")
            restNotificationSettingsOptionMapper.serialize(`object`.notificationSetting, jsonGenerator, true)
        }
        // Base fields are written without braces of their own, into the object opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

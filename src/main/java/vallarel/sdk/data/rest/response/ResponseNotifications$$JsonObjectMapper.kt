/*
 * Reads and writes a ResponseNotifications as a JSON object. parse visits each field of the object
 * and calls parseField. parseField builds the notification group list from the
 * "notification_groups" array and sends other names to the Response mapper for inherited fields.
 * serialize writes the groups as an array, skipping null entries, then appends the Response fields
 * without opening a second object.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestVallarelNotificationsGroup

class `ResponseNotifications$$JsonObjectMapper` : JsonMapper<ResponseNotifications>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<Response>(Response::class.java)
        private val restVallarelNotificationsGroupMapper =
            LoganSquare.mapperFor<RestVallarelNotificationsGroup>(RestVallarelNotificationsGroup::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseNotifications? {
        val instance = ResponseNotifications()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by an enclosing mapper is used as is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn reads a field name, steps onto its value, decodes it, then skips any nested
        // structure left unread. The loop stops at this object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseNotifications, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "notification_groups" -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestVallarelNotificationsGroup>()
                    // Each element is handed to the group mapper while the parser is on its first
                    // token. The loop ends on the array's closing bracket, so an empty array gives
                    // an empty list.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(restVallarelNotificationsGroupMapper.parse(jsonParser))
                    }
                    instance.notificationGroups = collection
                } else {
                    // The list is non-null, so a value that is not an array is rejected
                    throw NullPointerException("notificationGroups")
                }
            }
            else -> parentObjectMapper.parseField(instance as Response, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ResponseNotifications, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lstNotificationGroups = `object`.notificationGroups
        if (lstNotificationGroups != null) {
            jsonGenerator.writeFieldName("notification_groups")
            jsonGenerator.writeStartArray()
            for (restVallarelNotificationsGroupItem in lstNotificationGroups) {
                if (restVallarelNotificationsGroupItem != null) {
                    restVallarelNotificationsGroupMapper.serialize(restVallarelNotificationsGroupItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false lets the Response mapper add its fields to the object opened above instead
        // of writing its own braces.
        parentObjectMapper.serialize(`object` as Response, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

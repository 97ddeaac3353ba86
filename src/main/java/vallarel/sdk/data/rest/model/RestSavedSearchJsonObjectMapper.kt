/*
 * Maps RestSavedSearch to and from JSON. parse walks one object's keys and hands each to
 * parseField, which fills the four known fields; with no parent mapper, it drops any other key.
 * The RestAction mapper reads and writes the nested action object, and serialize writes only the
 * non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.actions.RestAction

class `RestSavedSearch$$JsonObjectMapper` : JsonMapper<RestSavedSearch>() {

    private val actionMapper: JsonMapper<RestAction> =
        LoganSquare.mapperFor(RestAction::class.java)

    override fun parse(jp: JsonParser): RestSavedSearch? {
        val instance = RestSavedSearch()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSavedSearch, fieldName: String?, jp: JsonParser) {
        if ("action" == fieldName) {
            // The RestAction mapper reads the nested value from the current token. A key that
            // matches no branch below is not stored, and the loop in parse skips its value.
            instance.action = actionMapper.parse(jp)
        } else if ("notifications_enabled" == fieldName) {
            instance.notificationsEnabled =
                if (jp.currentToken !== JsonToken.VALUE_NULL) jp.booleanValue else null
        } else if ("id" == fieldName) {
            // The id is read as a 64-bit long, and a JSON null leaves it null.
            instance.id = if (jp.currentToken !== JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("title" == fieldName) {
            instance.title = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: RestSavedSearch,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.action?.let {
            jgen.writeFieldName("action")
            // The field name goes first and the mapper writes its own braces, so the action
            // appears as a nested object.
            actionMapper.serialize(instance.action, jgen, true)
        }
        instance.notificationsEnabled?.let {
            jgen.writeBooleanField("notifications_enabled", instance.notificationsEnabled!!)
        }
        instance.id?.let {
            jgen.writeNumberField("id", instance.id!!)
        }
        instance.title?.let {
            jgen.writeStringField("title", instance.title)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

/*
 * Converts ActionWall to and from JSON through Jackson's streaming tokens for LoganSquare. parse
 * walks the fields of one object and hands each to parseField. parseField fills message and action
 * itself and passes every other name to the RootObject mapper. serialize writes the own fields
 * that are not null, then lets the RootObject mapper add its fields inside the same object, so
 * inherited fields are read and written in the same place.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import vallarel.sdk.data.rest.model.actions.RestAction

class `ActionWall$$JsonObjectMapper` : JsonMapper<ActionWall>() {
    override fun parse(jsonParser: JsonParser): ActionWall? {
        val instance = ActionWall()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object yields null instead of an empty instance. skipChildren
        // steps past an array so the caller's stream stays in line.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn of the loop starts on a field name. nextToken then moves onto that field's
        // value before parseField reads it.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any nested value that parseField left unread, so the next nextToken lands
            // on a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ActionWall, fieldName: String?, jsonParser: JsonParser) {
        // "action" is parsed by the RestAction mapper. A JSON null or a non-object value leaves
        // action null.
        when(fieldName) {
            "action"  -> instance.action  = restActionMapper.parse(jsonParser)
            "message" -> instance.message = jsonParser.getValueAsString(null)
            else      -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: ActionWall, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            restActionMapper.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.message != null) {
            jsonGenerator.writeStringField("message", instance.message)
        }
        // Passing false makes the parent's fields join this object instead of opening a nested
        // one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
    }

    companion object {
        private val parentObjectMapper     = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val restActionMapper = LoganSquare.mapperFor<RestAction>(RestAction::class.java)
    }
}

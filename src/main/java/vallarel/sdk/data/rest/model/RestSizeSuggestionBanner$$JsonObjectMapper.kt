/*
 * Maps RestSizeSuggestionBanner to and from JSON with LoganSquare. parse walks the tokens of one
 * JSON object and hands each field to parseField. parseField sends nested values to the
 * RestAction, RestColor, RestIcon or RestText mappers, and any other name to the RootObject mapper
 * for inherited fields. serialize writes the non-null fields and then lets the RootObject mapper
 * add its fields inside the same object. The companion looks up all nested mappers once and reuses
 * them for every call.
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

/**
 * JSON mapper for [RestSizeSuggestionBanner].
 */
class `RestSizeSuggestionBanner$$JsonObjectMapper` : JsonMapper<RestSizeSuggestionBanner>() {
    override fun parse(jsonParser: JsonParser): RestSizeSuggestionBanner? {
        val instance = RestSizeSuggestionBanner()
        // A fresh parser has no current token yet, so it is advanced onto the first token before
        // checking for an object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as null or an array, is skipped whole and gives a
        // null result instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, then steps onto that field's value before dispatching it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If a field's value is an object or array that parseField did not consume, this skips
            // past it so the next pass starts at a field name. For scalar values it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestSizeSuggestionBanner, fieldName: String?, jsonParser: JsonParser) {
        when {
            "action" == fieldName -> instance.action =
                VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser)
            "background" == fieldName -> instance.background =
                VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.parse(jsonParser)
            "icon" == fieldName -> instance.icon =
                VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(jsonParser)
            "subtitle" == fieldName -> instance.subtitle =
                VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
            "title" == fieldName -> instance.title =
                VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
            else -> parentObjectMapper!!.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
     * already opened.
     */
    override fun serialize(instance: RestSizeSuggestionBanner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out of the output entirely rather than written as JSON null.
        if (instance.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(instance.action, jsonGenerator, true)
        }
        if (instance.background != null) {
            jsonGenerator.writeFieldName("background")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER.serialize(instance.background, jsonGenerator, true)
        }
        if (instance.icon != null) {
            jsonGenerator.writeFieldName("icon")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(instance.icon, jsonGenerator, true)
        }
        if (instance.subtitle != null) {
            jsonGenerator.writeFieldName("subtitle")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.subtitle, jsonGenerator, true)
        }
        if (instance.title != null) {
            jsonGenerator.writeFieldName("title")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(instance.title, jsonGenerator, true)
        }

        // The parent mapper is called with false so that RootObject's fields land inside this same
        // object, before it is closed below.
        parentObjectMapper!!.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTCOLOR__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestColor::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestText::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestIcon::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestAction::class.java)
    }
}

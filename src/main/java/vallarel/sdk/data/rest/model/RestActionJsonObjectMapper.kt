/*
 * Maps RestAction to and from JSON with LoganSquare over Jackson's streaming parser and generator.
 * parse walks one JSON object and hands each field value to parseField. parseField fills the five
 * RestAction fields, delegating attributes and extras to their own mappers and any other name to
 * the RootObject mapper. serialize writes the same fields back, omitting null ones.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestAction$$JsonObjectMapper` : JsonMapper<RestAction>() {

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

        private val VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONEXTRAS__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestRouteActionExtras::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONATTRIBUTES__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(RestRouteActionAttributes::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestAction? {
        val instance = RestAction()
        // A parser not yet advanced has no current token, so it is moved to the first one.
        // Anything other than an object start is skipped and yields null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Advances from the field name to its value before parseField reads it. skipChildren
            // then moves past any array or object left unread, so the loop resumes at the next
            // name.
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(restAction: RestAction, fieldName: String?, jsonParser: JsonParser) {
        if ("attributes" == fieldName) {
            restAction.attributes = VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONATTRIBUTES__JSONOBJECTMAPPER.parse(
                jsonParser
            )
            return
        }

        if ("extras" == fieldName) {
            restAction.extras = VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONEXTRAS__JSONOBJECTMAPPER.parse(
                jsonParser
            )
            return
        }

        if ("title" == fieldName) {
            // getValueAsString(null) yields null for JSON null and for values with no scalar
            // string form.
            restAction.title = jsonParser.getValueAsString(null)
            return
        }

        if ("type" == fieldName) {
            restAction.type = jsonParser.getValueAsString(null)
            return
        }

        if ("url" == fieldName) {
            restAction.url = jsonParser.getValueAsString(null)
            return
        }
        // Names not matched above go to the RootObject mapper.
        parentObjectMapper.parseField(restAction, fieldName, jsonParser)
    }

    override fun serialize(action: RestAction, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        action.attributes?.let { attributes ->
            jsonGenerator.writeFieldName("attributes")
            VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONATTRIBUTES__JSONOBJECTMAPPER.serialize(
                attributes,
                jsonGenerator,
                true
            )
        }

        action.extras?.let { extras ->
            jsonGenerator.writeFieldName("extras")
            VALLAREL_SDK_DATA_REST_MODEL_RESTROUTEACTIONEXTRAS__JSONOBJECTMAPPER.serialize(
                extras,
                jsonGenerator,
                true
            )
        }
        action.title?.let { jsonGenerator.writeStringField("title", it) }
        action.type?.let { jsonGenerator.writeStringField("type", it) }
        action.url?.let { jsonGenerator.writeStringField("url", it) }

        // false makes the parent write its fields into this same object instead of opening its
        // own.
        parentObjectMapper.serialize(action, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

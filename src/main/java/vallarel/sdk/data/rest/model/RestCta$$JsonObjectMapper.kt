/*
 * Maps the JSON for a call-to-action, a title string plus a nested action object, onto RestCta,
 * whose superclass RootObject has its own mapper. Keys this class does not handle are passed to
 * the parent mapper. serialize writes title and action first and then lets the parent add its
 * fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCta$$JsonObjectMapper` : JsonMapper<RestCta>() {
    companion object {
        /**
         * The RootObject mapper is used for both directions: it reads keys unknown here and writes
         * the fields RestCta inherits.
         */
        private val parentObjectMapper =
            LoganSquare.mapperFor<RootObject>(RootObject::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestAction::class.java
            )
    }

    override fun parse(jp: JsonParser): RestCta? {
        val instance = RestCta()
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

    override fun parseField(instance: RestCta, fieldName: String?, jp: JsonParser) {
        if ("action" == fieldName) {
            instance.action =
                VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(
                    jp
                )
        } else if ("title" == fieldName) {
            // A JSON null gives a null title, which toCta later treats as missing.
            instance.title = jp.getValueAsString(null)
        } else {
            // Every other key, including any that RootObject declares, goes to the parent mapper.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: RestCta, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(
                obj.action,
                jsonGenerator,
                true
            )
        }
        if (obj.title != null) {
            jsonGenerator.writeStringField("title", obj.title)
        }
        // Passing false stops the parent from opening or closing an object, so its fields are
        // written inside the braces written here. This call must therefore stay between the start
        // and end writes.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

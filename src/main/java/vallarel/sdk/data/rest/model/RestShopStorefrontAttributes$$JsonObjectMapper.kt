/*
 * Maps RestShopStorefrontAttributes to and from JSON with LoganSquare over a Jackson streaming
 * parser and generator. parse checks that the value is an object, then hands each field name to
 * parseField. parseField fills title, subtitle or imageUrl and passes any other name to the
 * RootObject mapper. serialize writes the non-null strings and then lets the RootObject mapper add
 * its own fields inside the same object, so parent fields come after these three.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestShopStorefrontAttributes$$JsonObjectMapper` : JsonMapper<RestShopStorefrontAttributes>() {

    private companion object {
        /**
         * Looked up once in the companion and shared by every instance of this mapper; it handles
         * the fields that RootObject declares.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    }

    override fun parse(jsonParser: JsonParser): RestShopStorefrontAttributes? {
        val instance = RestShopStorefrontAttributes()
        // At the start of a top-level document the parser has no current token yet, so it is
        // advanced once to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
        // rather than an empty instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a FIELD_NAME, steps onto its value and parses it. skipChildren then
        // moves past any nested object or array that parseField did not consume, so the next
        // nextToken lands on the following field name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestShopStorefrontAttributes,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when {
            "image_url" == fieldName -> {
                // getValueAsString(null) gives null for a JSON null or a structured value, so the
                // property is then left null.
                instance.imageUrl = jsonParser.getValueAsString(null)
                return
            }
            "subtitle" == fieldName -> {
                instance.subtitle = jsonParser.getValueAsString(null)
                return
            }
            "title" == fieldName -> {
                instance.title = jsonParser.getValueAsString(null)
                return
            }
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        instance: RestShopStorefrontAttributes,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd is false when another mapper has already opened the enclosing object,
        // as this mapper does for its parent call below.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", instance.imageUrl)
        }
        if (instance.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", instance.subtitle)
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title)
        }
        // Passing false keeps RootObject's fields inside the object opened here instead of writing
        // a second nested object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

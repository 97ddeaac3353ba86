/*
 * Reads a JSON object into a RestListingPromo and writes one back with LoganSquare. parseField
 * sends "action" and "attributes" to their own mappers and any other key to the RootObject mapper.
 * serialize writes both fields, then lets the RootObject mapper add its fields to the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

public class `RestListingPromo$$JsonObjectMapper` : JsonMapper<RestListingPromo>() {

    public override fun parse(jsonParser: JsonParser): RestListingPromo? {
        val instance = RestListingPromo()
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object, such as an array, is skipped whole and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value parseField left unread, so the next nextToken lands on the
            // following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(
        instance: RestListingPromo,
        fieldName: String?,
        jsonParser: JsonParser,
    ) {
        when {
            "action" == fieldName -> {
                instance.action = `RestListingPromo$$JsonObjectMapper`.restActionMapper.parse(jsonParser)
            }

            "attributes" == fieldName -> {
                instance.attributes = `RestListingPromo$$JsonObjectMapper`.restContentSectionItemAttributesMapper.parse(jsonParser)
            }

            else -> {
                `RestListingPromo$$JsonObjectMapper`.parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    public override fun serialize(
        `object`: RestListingPromo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // writeStartAndEnd is false when another mapper writes these fields into an object it
        // opened; null fields are left out.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.action?.let {
            jsonGenerator.writeFieldName("action")
            `RestListingPromo$$JsonObjectMapper`.restActionMapper.serialize(it, jsonGenerator, true)
        }
        `object`.attributes?.let {
            jsonGenerator.writeFieldName("attributes")
            `RestListingPromo$$JsonObjectMapper`.restContentSectionItemAttributesMapper.serialize(it, jsonGenerator, true)
        }
        // Passing false makes the base class's fields land inside this same object.
        `RestListingPromo$$JsonObjectMapper`.parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    public companion object {
        /**
         * Each mapper is looked up once, when the class is initialized, and reused for every call.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)

        private val restContentSectionItemAttributesMapper: JsonMapper<RestContentSectionItemAttributes> = LoganSquare.mapperFor(RestContentSectionItemAttributes::class.java)

        private val restActionMapper: JsonMapper<RestAction> = LoganSquare.mapperFor(RestAction::class.java)
    }
}

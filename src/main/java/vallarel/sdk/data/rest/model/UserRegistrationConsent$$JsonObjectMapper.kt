/*
 * Reads and writes UserRegistrationConsent as JSON for LoganSquare with the Jackson streaming API.
 * parse walks one object and passes each key to parseField, which sets checkbox_text, enabled,
 * title and image_url. There is no parent mapper, so any other key is skipped. serialize writes
 * the non-null strings and always writes enabled.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper

class `UserRegistrationConsent$$JsonObjectMapper` : JsonMapper<UserRegistrationConsent>() {
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): UserRegistrationConsent? {
        var instance = UserRegistrationConsent()
        // A fresh parser has no current token yet, so read one before checking for an object.
        if (jsonParser.currentToken == null) jsonParser.nextToken()
        // A non-object value, JSON null included, is skipped and produces null.
        if (jsonParser.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Leaves the parser on the last token of the value, so an unknown nested object or
            // array is passed over whole.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UserRegistrationConsent?, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
        // Keys not listed here match no branch and are dropped silently. Jackson's
        // getValueAsBoolean returns false for null or non-boolean input, so enabled is never null.
        when {
            "checkbox_text".equals(fieldName) -> instance!!.checkboxText = jsonParser.getValueAsString(null)
            "enabled".equals(fieldName) -> instance!!.enabled = jsonParser.getValueAsBoolean()
            "title".equals(fieldName) -> instance!!.title = jsonParser.getValueAsString(null)
            "image_url".equals(fieldName) -> instance!!.imageUrl = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(instance: UserRegistrationConsent, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject()
        instance.let {
            if(it.checkboxText != null) jsonGenerator.writeStringField("checkbox_text", it.checkboxText)
            // enabled is a non-null Boolean, so it is written even when false; for example, a
            // default instance serializes as {"enabled":false}.
            jsonGenerator.writeBooleanField("enabled", it.enabled)
            if(it.title != null) jsonGenerator.writeStringField("title", it.title)
            if(it.imageUrl != null) jsonGenerator.writeStringField("image_url", it.imageUrl)
        }
        if (writeStartAndEnd)
            jsonGenerator.writeEndObject()
    }
}

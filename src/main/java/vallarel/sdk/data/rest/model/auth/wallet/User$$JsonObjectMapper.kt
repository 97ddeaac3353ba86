/*
 * Converts User objects to and from JSON with Jackson's streaming parser and generator, using the
 * keys displayName, id and name. parse walks the tokens of one object and passes each key's value
 * to parseField, which sets the matching property. serialize writes the properties back under the
 * same keys. A null property is left out on writing, and an absent key stays null on reading.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `User$$JsonObjectMapper` : JsonMapper<User>() {

    override fun parse(jsonParser: JsonParser): User? {
        val instance = User()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other top-level value, such as a JSON null or an array, yields null. skipChildren
        // first moves past an array so the caller's parser stays aligned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips an object or array value that parseField did not read, such as one under an
            // unknown key, so the next nextToken lands on a key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: User, fieldName: String?, jsonParser: JsonParser) {
        // Unknown keys have no effect, and a repeated key keeps its last value. getValueAsString
        // turns numbers and booleans into text, so "id": 42 becomes "42", and a JSON null becomes
        // null.
        when {
            "displayName" == fieldName -> {
                instance.displayName = jsonParser.getValueAsString(null)
            }
            "id" == fieldName -> {
                instance.id = jsonParser.getValueAsString(null)
            }
            "name" == fieldName -> {
                instance.name = jsonParser.getValueAsString(null)
            }
        }
    }

    override fun serialize(
        user: User,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (user.displayName != null) {
            jsonGenerator.writeStringField("displayName", user.displayName)
        }
        if (user.id != null) {
            jsonGenerator.writeStringField("id", user.id)
        }
        if (user.name != null) {
            jsonGenerator.writeStringField("name", user.name)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Turns PublicKeyRpEntity into JSON and back. parse loops over the object's fields and parseField
 * sets id or name, ignoring any other name. serialize writes whichever of the two is non-null.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PublicKeyRpEntity$$JsonObjectMapper` : JsonMapper<PublicKeyRpEntity>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PublicKeyRpEntity? {
        val instance = PublicKeyRpEntity()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A JSON null or other non-object value produces null rather than an empty entity.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: PublicKeyRpEntity, fieldName: String?, jsonParser: JsonParser) {
        // getValueAsString(null) returns null for JSON null or for an object or array value, so a
        // structured id leaves id null and the loop then skips it.
        if ("id" == fieldName) {
            instance.id = jsonParser.getValueAsString(null)
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: PublicKeyRpEntity,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Nested writers pass true, so the entity becomes its own object after their field name.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

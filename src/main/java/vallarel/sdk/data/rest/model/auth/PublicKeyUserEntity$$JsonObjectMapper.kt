/*
 * Maps PublicKeyUserEntity to and from JSON objects with the Jackson streaming parser and
 * generator. parse creates an empty entity and walks the object's fields in order, handing each
 * value to parseField. parseField copies the values it recognises into the instance. serialize
 * writes the non-null properties back out.
 */
package vallarel.sdk.data.rest.model.auth

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PublicKeyUserEntity$$JsonObjectMapper` : JsonMapper<PublicKeyUserEntity>() {

    /**
     * Returns null instead of an entity when the input is not an object; for example, a top-level
     * array is skipped whole and yields null.
     */
    public override fun parse(jp: JsonParser): PublicKeyUserEntity? {
        val instance = PublicKeyUserEntity()
        // A freshly created parser has no current token yet, so it must be advanced once before
        // the START_OBJECT check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            var fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If a value was an object or array that parseField did not read, this moves past its
            // closing token so the next field name lines up; for scalars it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Unknown keys are ignored; the last occurrence wins if a key repeats.
     */
    public override fun parseField(instance: PublicKeyUserEntity, fieldName: String?, jp: JsonParser) {
        if ("displayName" == fieldName) {
            instance.displayName = jp.getValueAsString(null)
        }  else if ("id" == fieldName) {
            instance.id = jp.getValueAsString(null)
        }  else if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null)
        }
    }

    /**
     * Passing false writes only the fields, so a caller can place them inside an object it has
     * already opened.
     */
    public override fun serialize(instance: PublicKeyUserEntity, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null.
        if (instance.displayName != null) {
            jgen.writeStringField("displayName", instance.displayName)
        }
        if (instance.id != null) {
            jgen.writeStringField("id", instance.id)
        }
        if (instance.name != null) {
            jgen.writeStringField("name", instance.name)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

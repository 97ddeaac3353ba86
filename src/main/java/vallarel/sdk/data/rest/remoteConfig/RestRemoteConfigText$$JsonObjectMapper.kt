/*
 * Converts a RestRemoteConfigText to and from JSON. It handles the "en" and "el" keys itself and
 * hands every other key to the mapper for RootObject, which it looks up once and keeps in the
 * companion. serialize writes the two language strings and then lets the parent mapper add its
 * fields inside the same braces.
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestRemoteConfigText$$JsonObjectMapper` : JsonMapper<RestRemoteConfigText>() {
    override fun parse(jp: JsonParser): RestRemoteConfigText? {
        val instance = RestRemoteConfigText()
        // Steps onto the first token when the parser has not been advanced yet.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object yields null after being skipped.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each value is handed to parseField, and anything left unread is skipped afterwards.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestRemoteConfigText, fieldName: String, jp: JsonParser) {
        if ("en" == fieldName) {
            // A JSON null gives a null string here.
            instance.english = jp.getValueAsString(null)
        } else if ("el" == fieldName) {
            instance.greek = jp.getValueAsString(null)
        } else {
            // Keys other than the two language codes reach the RootObject mapper, which decides
            // whether they fill base-class state.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: RestRemoteConfigText, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (obj.english != null) {
            generator.writeStringField("en", obj.english)
        }
        if (obj.greek != null) {
            generator.writeStringField("el", obj.greek)
        }
        // Passing false makes the parent add its fields without braces of its own, so they land
        // inside this object.
        parentObjectMapper.serialize(obj, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * The RootObject mapper is looked up once, when the companion is first used.
         */
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
            RootObject::class.java
        )
    }
}

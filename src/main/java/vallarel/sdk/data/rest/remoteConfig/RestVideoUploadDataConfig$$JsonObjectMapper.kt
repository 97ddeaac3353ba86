/*
 * Converts a RestVideoUploadDataConfig to and from JSON. Its four text properties are nested
 * objects, read and written by the RestRemoteConfigText mapper. Keys it does not recognise are
 * handed to the RootObject mapper. Both helper mappers are looked up once and kept in the
 * companion. serialize writes each nested text that is present under its key and then adds the
 * parent's fields inside the same braces.
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RootObject

class `RestVideoUploadDataConfig$$JsonObjectMapper` : JsonMapper<RestVideoUploadDataConfig>() {
    override fun parse(jp: JsonParser): RestVideoUploadDataConfig? {
        val instance = RestVideoUploadDataConfig()
        // Steps onto the first token when the parser has not been advanced yet.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped, and the result is null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // After a nested text object is parsed, the parser sits on its closing brace, where
        // skipChildren does nothing. The loop therefore moves straight on to the next key.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestVideoUploadDataConfig, fieldName: String, jp: JsonParser) {
        if ("body_text" == fieldName) {
            // The nested parse reads the whole value object. A JSON null or a scalar value leaves
            // this text null.
            instance.bodyText = restRemoteConfigTextMapper.parse(jp)
        } else if ("cta_text" == fieldName) {
            instance.ctaText = restRemoteConfigTextMapper.parse(jp)
        } else if ("success_text" == fieldName) {
            instance.successText = restRemoteConfigTextMapper.parse(jp)
        } else if ("success_title" == fieldName) {
            instance.successTitle = restRemoteConfigTextMapper.parse(jp)
        } else {
            // Keys other than the four texts go to the RootObject mapper.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(obj: RestVideoUploadDataConfig, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (obj.bodyText != null) {
            generator.writeFieldName("body_text")
            // true makes the nested mapper write its own braces, so the value appears as
            // {"en":...,"el":...} after the key.
            restRemoteConfigTextMapper.serialize(obj.bodyText, generator, true)
        }
        if (obj.ctaText != null) {
            generator.writeFieldName("cta_text")
            restRemoteConfigTextMapper.serialize(obj.ctaText, generator, true)
        }
        if (obj.successText != null) {
            generator.writeFieldName("success_text")
            restRemoteConfigTextMapper.serialize(obj.successText, generator, true)
        }
        if (obj.successTitle != null) {
            generator.writeFieldName("success_title")
            restRemoteConfigTextMapper.serialize(obj.successTitle, generator, true)
        }
        // false keeps the parent's fields inside this object's braces.
        parentObjectMapper.serialize(obj, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(
            RootObject::class.java
        )
        /**
         * The text mapper is looked up once and shared by all four fields for both parsing and
         * writing.
         */
        private val restRemoteConfigTextMapper: JsonMapper<RestRemoteConfigText> = LoganSquare.mapperFor(
            RestRemoteConfigText::class.java
        )
    }
}

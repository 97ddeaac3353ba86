/*
 * Converts UpdateUserProfileRequest to and from JSON with username, avatar, short_bio and a nested
 * social_links object. parse walks the outer object and passes each field to parseField. The
 * nested object is read and written by the SocialLinkRequest mapper kept in the companion object.
 * serialize writes only the properties that are not null, in a fixed order that need not match the
 * input.
 */
package vallarel.sdk.data.rest.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `UpdateUserProfileRequest$$JsonObjectMapper` : JsonMapper<UpdateUserProfileRequest>() {
    override fun parse(jsonParser: JsonParser): UpdateUserProfileRequest? {
        val instance = UpdateUserProfileRequest()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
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

    override fun parseField(instance: UpdateUserProfileRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("avatar" == fieldName) {
            // getValueAsString returns the text of a string, the text form of other scalars (42
            // becomes "42"), and null for JSON null.
            instance.avatar = jsonParser.getValueAsString(null)
        } else if ("short_bio" == fieldName) {
            instance.shortBio = jsonParser.getValueAsString(null)
        } else if ("social_links" == fieldName) {
            // The nested mapper reads through the closing brace, so the skipChildren call in parse
            // then has nothing left to skip.
            instance.socialLinks = VALLAREL_SDK_DATA_REST_REQUEST_SOCIALLINKREQUEST__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("username" == fieldName) {
            instance.username = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(updateUserProfileRequest: UpdateUserProfileRequest, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        updateUserProfileRequest.avatar?.let {
            jsonGenerator.writeStringField("avatar", it)
        }
        updateUserProfileRequest.shortBio?.let {
            jsonGenerator.writeStringField("short_bio", it)
        }

        updateUserProfileRequest.socialLinks?.let {
            // The field name goes first and true is passed, so the nested mapper opens and closes
            // its own object as the field's value.
            jsonGenerator.writeFieldName("social_links")
            VALLAREL_SDK_DATA_REST_REQUEST_SOCIALLINKREQUEST__JSONOBJECTMAPPER.serialize(it, jsonGenerator, true)
        }
        updateUserProfileRequest.username?.let {
            jsonGenerator.writeStringField("username", it)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val VALLAREL_SDK_DATA_REST_REQUEST_SOCIALLINKREQUEST__JSONOBJECTMAPPER: JsonMapper<SocialLinkRequest> =
                LoganSquare.mapperFor(SocialLinkRequest::class.java)
    }
}

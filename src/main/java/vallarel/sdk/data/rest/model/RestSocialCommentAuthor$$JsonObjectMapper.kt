/*
 * Converts RestSocialCommentAuthor to and from JSON for LoganSquare, following the same pattern as
 * the comment mapper. parse walks one object and routes each field through parseField. serialize
 * writes the non-null fields and then the RootObject mapper's fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSocialCommentAuthor$$JsonObjectMapper` : JsonMapper<RestSocialCommentAuthor>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }

    /**
     * When the value is not a JSON object, such as a JSON null author, it is skipped and null is
     * returned.
     */
    override fun parse(jp: JsonParser): RestSocialCommentAuthor? {
        var restSocialCommentAuthor: RestSocialCommentAuthor? = RestSocialCommentAuthor()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val text = jp.currentName
            jp.nextToken()
            parseField(restSocialCommentAuthor, text, jp)
            jp.skipChildren()
        }
        return restSocialCommentAuthor
    }

    /**
     * The string fields take scalar values as text and JSON null as null; other names go to the
     * RootObject mapper.
     */
    override fun parseField(instance: RestSocialCommentAuthor?, fieldName: String?, jp: JsonParser) {
        if ("avatar" == fieldName) {
            instance!!.avatarUrl = jp.getValueAsString(null)
        } else if ("username" == fieldName) {
            instance!!.userName = jp.getValueAsString(null)
        } else if ("uuid" == fieldName) {
            instance!!.uuid = jp.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        esClass: RestSocialCommentAuthor?,
        jsonGenerator: JsonGenerator,
        isFieldName: Boolean
    ) {
        if (isFieldName) {
            jsonGenerator.writeStartObject()
        }
        if (esClass!!.avatarUrl != null) {
            jsonGenerator.writeStringField("avatar", esClass.avatarUrl)
        }
        if (esClass.userName != null) {
            jsonGenerator.writeStringField("username", esClass.userName)
        }
        if (esClass.uuid != null) {
            jsonGenerator.writeStringField("uuid", esClass.uuid)
        }
        // Written with false so the RootObject fields land inside the braces this call opened.
        parentObjectMapper.serialize(esClass, jsonGenerator, false)
        if (isFieldName) {
            jsonGenerator.writeEndObject()
        }
    }
}

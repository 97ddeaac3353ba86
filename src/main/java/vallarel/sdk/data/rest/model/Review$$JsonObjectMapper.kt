/*
 * Reads and writes a Review's JSON with Jackson's streaming API. parse steps through one object
 * and hands each field to parseField, which fills the Review fields and passes the rest to the
 * BaseObject mapper. serialize writes the same fields, then the BaseObject fields inside the same
 * object. Body, user and image values go through their own mappers, which the companion looks up
 * once.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Mapper for the Review fields; the subclass mappers hand it the fields they do not know, and it
 * hands its own unknown fields to the BaseObject mapper.
 */
internal class `Review$$JsonObjectMapper` : JsonMapper<Review>() {

    /**
     * Works with a parser that is before its first token or already on START_OBJECT; any other
     * value is skipped whole and gives null.
     */
    override fun parse(jp: JsonParser): Review? {
        val instance = Review()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, moves to its value and lets parseField consume it.
        // skipChildren then passes over any object or array left unread, so the next token is a
        // field name or the end.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Review, fieldName: String?, jp: JsonParser) {
        // A null or non-numeric rating reads as 0. A JSON null, object or array given for
        // headline, text or created_at reads as null.
        when (fieldName) {
            "rating" -> instance.rating = jp.getValueAsInt()
            "headline" -> instance.headline = jp.getValueAsString(null)
            "text" -> instance.text = jp.getValueAsString(null)
            "body" -> instance.body = bodyMapper.parse(jp)
            "user" -> instance.user = userMapper.parse(jp)
            "images" -> instance.images =
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    // A non-array images value, such as JSON null, replaces the constructor's
                    // empty list with null. Inside an array, entries whose parse gives null are
                    // dropped.
                    val images = ArrayList<UserReviewImage>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        imageMapper.parse(jp)?.let { images.add(it) }
                    }
                    images
                } else {
                    null
                }
            "created_at" -> instance.createdAt = jp.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * With writeStartAndEnd false the fields go into an object the caller has opened. Rating is
     * always written, null fields are left out, and an empty images list writes [].
     */
    override fun serialize(instance: Review, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("rating", instance.rating)
        instance.headline?.let { jgen.writeStringField("headline", it) }
        instance.text?.let { jgen.writeStringField("text", it) }
        instance.body?.let {
            jgen.writeFieldName("body")
            bodyMapper.serialize(it, jgen, true)
        }
        instance.user?.let {
            jgen.writeFieldName("user")
            userMapper.serialize(it, jgen, true)
        }
        instance.images?.let { images ->
            jgen.writeFieldName("images")
            jgen.writeStartArray()
            images.forEach { imageMapper.serialize(it, jgen, true) }
            jgen.writeEndArray()
        }
        instance.createdAt?.let { jgen.writeStringField("created_at", it) }
        // Written without braces, so the BaseObject fields join this object.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val bodyMapper = LoganSquare.mapperFor(RestOriginalReviewBody::class.java)
        private val userMapper = LoganSquare.mapperFor(User::class.java)
        private val imageMapper = LoganSquare.mapperFor(UserReviewImage::class.java)
    }
}

/*
 * Converts RestSocialComment to and from JSON as a LoganSquare JsonMapper, using Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each field to parseField.
 * parseField fills the matching property, sends author objects to the author mapper, sends reply
 * arrays back to the comment mapper, and passes any other name to the BaseObject mapper. serialize
 * writes the same keys, skips null properties, and then lets the BaseObject mapper add its fields
 * inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.util.ArrayList

class `RestSocialComment$$JsonObjectMapper` : JsonMapper<RestSocialComment>() {
    companion object {
        /**
         * Fields this class does not recognise are handled by the superclass mapper, both when
         * parsing and when writing.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
        private val authorMapper = LoganSquare.mapperFor(RestSocialCommentAuthor::class.java)
        private val commentMapper = LoganSquare.mapperFor(RestSocialComment::class.java)
    }

    override fun parse(jp: JsonParser): RestSocialComment? {
        var restSocialComment: RestSocialComment? = RestSocialComment()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned by a caller, as in nested author or reply parsing, is used where it stands.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it.
        // skipChildren then jumps past any nested object or array that parseField left unread, so
        // the next nextToken lands on the following field name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val text = jp.currentName
            jp.nextToken()
            parseField(restSocialComment, text, jp)
            jp.skipChildren()
        }
        return restSocialComment
    }

    override fun parseField(instance: RestSocialComment?, fieldName: String?, jp: JsonParser) {
        if ("author" == fieldName) {
            instance!!.author = authorMapper.parse(jp)
        } else if ("body" == fieldName) {
            instance!!.body = jp.getValueAsString(null)
        } else if ("comments_count" == fieldName) {
            // JSON null stays null. Any other value goes through Jackson's getValueAsInt, which
            // converts numeric strings and yields 0 when it cannot convert, so "7" gives 7 and "x"
            // gives 0. The other int, long and boolean fields below follow the same rule.
            instance!!.commentsCount = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        } else if ("created_at" == fieldName) {
            instance!!.createdAt = jp.getValueAsString(null)
        } else if ("deleted" == fieldName) {
            instance!!.deleted = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("has_more_replies" == fieldName) {
            instance!!.hasMoreReplies = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("level" == fieldName) {
            instance!!.level = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        } else if ("parent_author" == fieldName) {
            instance!!.parentAuthor = authorMapper.parse(jp)
        } else if ("parent_id" == fieldName) {
            instance!!.parentId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("replies" == fieldName) {
            // Only a real array sets replies. JSON null or any other value sets the list to null
            // rather than to an empty list. Elements are parsed by this same mapper, so replies
            // can nest to any depth.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val rv = ArrayList<RestSocialComment>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    rv.add(commentMapper.parse(jp))
                }
                instance!!.replies = rv
            } else {
                instance!!.replies = null
            }
        } else if ("voted" == fieldName) {
            instance!!.voted = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("votes_count" == fieldName) {
            instance!!.votesCount = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        } else {
            // The BaseObject mapper gets the same instance; anything it leaves unread is skipped
            // by the loop in parse.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    /**
     * isFieldName decides whether this call writes the surrounding braces. It is false when
     * another mapper is adding these fields into an object it has already opened.
     */
    override fun serialize(
        esClass: RestSocialComment?,
        jsonGenerator: JsonGenerator,
        isFieldName: Boolean
    ) {
        if (isFieldName) {
            jsonGenerator.writeStartObject()
        }
        if (esClass!!.author != null) {
            jsonGenerator.writeFieldName("author")
            authorMapper.serialize(esClass.author, jsonGenerator, true)
        }
        if (esClass.body != null) {
            jsonGenerator.writeStringField("body", esClass.body)
        }
        if (esClass.commentsCount != null) {
            jsonGenerator.writeNumberField("comments_count", esClass.commentsCount!!)
        }
        if (esClass.createdAt != null) {
            jsonGenerator.writeStringField("created_at", esClass.createdAt)
        }
        if (esClass.deleted != null) {
            jsonGenerator.writeBooleanField("deleted", esClass.deleted!!)
        }
        if (esClass.hasMoreReplies != null) {
            jsonGenerator.writeBooleanField("has_more_replies", esClass.hasMoreReplies!!)
        }
        if (esClass.level != null) {
            jsonGenerator.writeNumberField("level", esClass.level!!)
        }
        if (esClass.parentAuthor != null) {
            jsonGenerator.writeFieldName("parent_author")
            authorMapper.serialize(esClass.parentAuthor, jsonGenerator, true)
        }
        if (esClass.parentId != null) {
            jsonGenerator.writeNumberField("parent_id", esClass.parentId!!)
        }
        // An empty list is still written as [] while a null list is omitted. Null elements are
        // left out of the array.
        if (esClass.replies != null) {
            jsonGenerator.writeFieldName("replies")
            jsonGenerator.writeStartArray()
            for (ell in esClass.replies!!) {
                if (ell != null) {
                    commentMapper.serialize(ell, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (esClass.voted != null) {
            jsonGenerator.writeBooleanField("voted", esClass.voted!!)
        }
        if (esClass.votesCount != null) {
            jsonGenerator.writeNumberField("votes_count", esClass.votesCount!!)
        }
        // Superclass fields are written last, with false, so they share this object's braces.
        parentObjectMapper.serialize(esClass, jsonGenerator, false)
        if (isFieldName) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes CategoryComment with the Jackson streaming API. parse walks the tokens of one
 * JSON object and passes each field name to parseField. parseField fills the matching property,
 * and any name it does not match goes to the BaseObject mapper. Nested comments (top_reply and the
 * elements of replies) go back through this same mapper, taken from the companion. serialize
 * writes each non-null property and then asks the BaseObject mapper to add its fields into the
 * same object, so inherited fields share one pair of braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `CategoryComment$$JsonObjectMapper` : JsonMapper<CategoryComment>() {
    /**
     * Returns null when the input is not an object. Otherwise it returns a new instance whose
     * unseen fields stay null.
     */
    override fun parse(jp: JsonParser): CategoryComment? {
        val instance = CategoryComment()
        // A parser that has not been read yet has no current token, so it is moved onto the first
        // token before the check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A non-object value, such as a JSON null or a string, is skipped as a whole so the
        // caller's parser stays on track.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            // Moves from the field name to its value, which is the token that parseField expects
            // to be current.
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left an object or array value unread, this skips to its end, so the
            // next nextToken lands on the next field name or END_OBJECT.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CategoryComment, fieldName: String?, jp: JsonParser) {
        // The literal goes first in each comparison, so a null fieldName matches no branch and
        // falls to the parent mapper.
        when {
            "author" == fieldName -> instance.author = USER_MAPPER.parse(jp)
            "body" == fieldName -> instance.body = jp.getValueAsString(null)
            "created_at" == fieldName -> instance.createdAt = jp.getValueAsString(null)
            "editable" == fieldName -> instance.editable = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // The VALUE_NULL check keeps a JSON null as a Kotlin null. Without it,
                // getValueAsBoolean would give false.
                java.lang.Boolean.valueOf(jp.getValueAsBoolean())
            } else {
                null
            }
            "formatted_body" == fieldName -> instance.formattedBody = jp.getValueAsString(null)
            "parent_id" == fieldName -> instance.parentId = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                java.lang.Long.valueOf(jp.getValueAsLong())
            } else {
                null
            }
            "previews" == fieldName -> {
                // Any value that is not an array, JSON null included, sets the list to null. Each
                // element's parse leaves the parser on that element's last token, so the next
                // nextToken reaches the following element or END_ARRAY.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestCategoryCommentPreview>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = REST_CATEGORY_COMMENT_PREVIEW_MAPPER.parse(jp)
                        collection.add(item)
                    }
                    instance.previews = collection
                } else {
                    instance.previews = null
                }
            }
            "replies" == fieldName -> {
                // Each reply goes back through this same mapper, so nested reply arrays are parsed
                // to any depth.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<CategoryComment>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = CATEGORY_COMMENT_MAPPER.parse(jp)
                        collection.add(item)
                    }
                    instance.replies = collection
                } else {
                    instance.replies = null
                }
            }
            "replies_count" == fieldName -> instance.repliesCount = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // A JSON null stays null here. Otherwise getValueAsInt converts the value to an
                // Int.
                Integer.valueOf(jp.getValueAsInt())
            } else {
                null
            }
            "detail_url" == fieldName -> instance.detailUrl = jp.getValueAsString(null)
            "title" == fieldName -> instance.title = jp.getValueAsString(null)
            "top_reply" == fieldName -> instance.topReply = CATEGORY_COMMENT_MAPPER.parse(jp)
            "upvoted" == fieldName -> instance.upvoted = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                java.lang.Boolean.valueOf(jp.getValueAsBoolean())
            } else {
                null
            }
            "upvotes_count" == fieldName -> instance.upvotesCount = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // Handled the same way as replies_count: a JSON null leaves upvotesCount null.
                Integer.valueOf(jp.getValueAsInt())
            } else {
                null
            }
            "youtube_media" == fieldName -> {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val collection = ArrayList<RestCategoryCommentYoutubeMedia>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        val item = REST_CATEGORY_COMMENT_YOUTUBE_MEDIA_MAPPER.parse(jp)
                        collection.add(item)
                    }
                    instance.youtubeMedia = collection
                } else {
                    instance.youtubeMedia = null
                }
            }
            else -> PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jp)
        }
    }

    /**
     * writeStartAndEnd is false when a subclass mapper calls this and writes the braces itself. A
     * null property writes no key at all, so parsing the output again leaves that property null.
     */
    override fun serialize(
        `object`: CategoryComment,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        val obj = `object`
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }

        if (obj.author != null) {
            jgen.writeFieldName("author")
            // Nested objects are written with true, so each one is wrapped in its own braces.
            USER_MAPPER.serialize(obj.author, jgen, true)
        }

        if (obj.body != null) {
            jgen.writeStringField("body", obj.body)
        }

        if (obj.createdAt != null) {
            jgen.writeStringField("created_at", obj.createdAt)
        }

        if (obj.editable != null) {
            jgen.writeBooleanField("editable", obj.editable!!)
        }

        if (obj.formattedBody != null) {
            jgen.writeStringField("formatted_body", obj.formattedBody)
        }

        if (obj.parentId != null) {
            jgen.writeNumberField("parent_id", obj.parentId!!)
        }

        if (obj.previews != null) {
            jgen.writeFieldName("previews")
            jgen.writeStartArray()

            // Null elements are left out, so the written array can be shorter than the list.
            for (categorycomment in obj.previews!!) {
                if (categorycomment != null) {
                    REST_CATEGORY_COMMENT_PREVIEW_MAPPER.serialize(categorycomment, jgen, true)
                }
            }

            jgen.writeEndArray()
        }

        if (obj.replies != null) {
            jgen.writeFieldName("replies")
            jgen.writeStartArray()

            for (categorycomment in obj.replies!!) {
                if (categorycomment != null) {
                    CATEGORY_COMMENT_MAPPER.serialize(categorycomment, jgen, true)
                }
            }

            jgen.writeEndArray()
        }

        if (obj.repliesCount != null) {
            jgen.writeNumberField("replies_count", obj.repliesCount!!)
        }

        if (obj.detailUrl != null) {
            jgen.writeStringField("detail_url", obj.detailUrl)
        }

        if (obj.title != null) {
            jgen.writeStringField("title", obj.title)
        }

        if (obj.topReply != null) {
            jgen.writeFieldName("top_reply")
            CATEGORY_COMMENT_MAPPER.serialize(obj.topReply, jgen, true)
        }

        if (obj.upvoted != null) {
            jgen.writeBooleanField("upvoted", obj.upvoted!!)
        }

        if (obj.upvotesCount != null) {
            jgen.writeNumberField("upvotes_count", obj.upvotesCount!!)
        }

        if (obj.youtubeMedia != null) {
            jgen.writeFieldName("youtube_media")
            jgen.writeStartArray()

            for (categorycommentyoutubemedia in obj.youtubeMedia!!) {
                if (categorycommentyoutubemedia != null) {
                    REST_CATEGORY_COMMENT_YOUTUBE_MEDIA_MAPPER.serialize(categorycommentyoutubemedia, jgen, true)
                }
            }

            jgen.writeEndArray()
        }

        // Passing false writes the BaseObject fields inside this object, before the closing brace
        // below.
        PARENT_OBJECT_MAPPER.serialize(obj, jgen, false)

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    public companion object {
        /**
         * Each mapper is looked up once, when the companion is first used. CATEGORY_COMMENT_MAPPER
         * points back to this type, for replies and top_reply.
         */
        private val PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseObject::class.java)

        private val CATEGORY_COMMENT_MAPPER = LoganSquare.mapperFor(CategoryComment::class.java)

        private val USER_MAPPER = LoganSquare.mapperFor(User::class.java)

        private val REST_CATEGORY_COMMENT_PREVIEW_MAPPER = LoganSquare.mapperFor(RestCategoryCommentPreview::class.java)
        private val REST_CATEGORY_COMMENT_YOUTUBE_MEDIA_MAPPER = LoganSquare.mapperFor(RestCategoryCommentYoutubeMedia::class.java)
    }
}

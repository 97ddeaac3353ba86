/*
 * Maps JSON to and from RestSkuReviews for LoganSquare. parse walks the object key by key and
 * hands each value token to parseField. parseField fills the matching property, sends review
 * elements through the UserReview mapper and passes unknown keys to the RootObject mapper.
 * serialize writes the non-null properties and then lets the parent mapper add its fields into the
 * same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestSkuReviews$$JsonObjectMapper` : JsonMapper<RestSkuReviews>() {
    /**
     * Handles every key this class does not name, and writes the inherited fields during
     * serialize.
     */
    private val parentObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(RootObject::class.java)
    private val userReviewObjectMapper = com.bluelinelabs.logansquare.LoganSquare.mapperFor(UserReview::class.java)

    override fun parse(jsonParser: JsonParser): RestSkuReviews? {
        // Keys missing from the JSON keep the constructor defaults: title "", items empty,
        // showMore false, label null.
        val instance = RestSkuReviews()
        // At the very start of a stream there is no current token yet, so the parser is advanced
        // once.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as JSON null or an array, is skipped and yields null instead
        // of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value, so parseField always sees the value token.
            jsonParser.nextToken()
            this.parseField(instance, fieldName, jsonParser)
            // If parseField left a nested object or array unread, this skips to its end; on
            // scalars and end tokens it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A non-array items value, including JSON null, sets items to null instead of keeping the
     * empty default. For show_more, JSON null gives null and any other token goes through
     * Jackson's boolean coercion. The string fields use getValueAsString(null), so null, objects
     * and arrays become null.
     */
    override fun parseField(instance: RestSkuReviews, fieldName: String?, jsonParser: JsonParser) {
        when {
            "items" == fieldName -> {
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = ArrayList<UserReview>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // An element that is not an object makes the UserReview mapper return
                        // null, and that null is added as it is.
                        collection.add(userReviewObjectMapper.parse(jsonParser))
                    }
                    instance.items = collection
                } else {
                    instance.items = null
                }
            }
            "show_more" == fieldName -> instance.showMore =
                if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
            "show_more_label" == fieldName -> instance.showMoreLabel = jsonParser.getValueAsString(null)
            "title" == fieldName -> instance.title = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: RestSkuReviews, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val items = instance.items
        // A null property is left out rather than written as JSON null. For example, null items
        // are omitted and parse back as the empty default.
        if (items != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (reviewItem in items) {
                // Null elements are skipped, so a list of a review and a null is written as one
                // element.
                if (reviewItem != null) {
                    userReviewObjectMapper.serialize(reviewItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.showMore != null) {
            jsonGenerator.writeBooleanField("show_more", instance.showMore!!)
        }
        if (instance.showMoreLabel != null) {
            jsonGenerator.writeStringField("show_more_label", instance.showMoreLabel)
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title)
        }
        // Passing false makes the parent add its fields into this object without opening a nested
        // one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

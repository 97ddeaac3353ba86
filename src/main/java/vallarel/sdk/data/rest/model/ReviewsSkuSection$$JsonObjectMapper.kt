/*
 * Reads and writes ReviewsSkuSection as a JSON object with the keys items, show_more,
 * show_more_label and title, and hands any other key to the RootObject mapper. parse walks the
 * object's fields and passes each value to parseField. serialize writes the non-null fields of
 * this class, then lets the RootObject mapper add its own fields into the same object. The
 * UserReview mapper handles each element of items in both directions, and both helper mappers are
 * looked up once and shared by all calls.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Generated JsonObjectMapper for [ReviewsSkuSection]
 */
internal class `ReviewsSkuSection$$JsonObjectMapper` : JsonMapper<ReviewsSkuSection>() {
    override fun parse(jsonParser: JsonParser): ReviewsSkuSection? {
        val instance = ReviewsSkuSection()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace. Any value other than an object is skipped whole and yields null rather than a
        // partly filled instance.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value so parseField starts on the value token.
            // skipChildren afterwards jumps past any nested object or array the handler left
            // unread, which keeps the loop landing on the next field name.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: ReviewsSkuSection,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        when (fieldName) {
            "items" -> {
                // The UserReview mapper parses each element and can return null, so the list may
                // hold null entries despite its declared type. Any value that is not an array,
                // JSON null included, sets items to null.
                if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                    val collection = mutableListOf<UserReview?>()
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        collection.add(userModelMapper.parse(jsonParser))
                    }
                    instance.items = collection as List<UserReview>?
                } else {
                    instance.items = null
                }
            }
            "show_more" -> {
                // JSON null maps to null. booleanValue accepts only true or false tokens, so a
                // string or number here makes Jackson throw.
                instance.showMore =
                        if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            }
            "show_more_label" -> {
                instance.showMoreLabel = jsonParser.getValueAsString(null)
            }
            "title" -> {
                instance.title = jsonParser.getValueAsString(null)
            }
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(
        `object`: ReviewsSkuSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) =
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
            serializeInternal(`object`, jsonGenerator)
            jsonGenerator.writeEndObject()
        } else {
            serializeInternal(`object`, jsonGenerator)
        }

    private fun serializeInternal(
        `object`: ReviewsSkuSection,
        jsonGenerator: JsonGenerator
    ) {
        val lreviewList = `object`.items
        // A null list leaves the key out entirely. Null entries inside the list are dropped, so a
        // list parsed with nulls is written back shorter.
        if (lreviewList != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (lreviewListItem in lreviewList) {
                if (lreviewListItem != null) {
                    userModelMapper.serialize(lreviewListItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.showMore != null) {
            jsonGenerator.writeBooleanField("show_more", `object`.showMore!!)
        }
        if (`object`.showMoreLabel != null) {
            jsonGenerator.writeStringField("show_more_label", `object`.showMoreLabel)
        }
        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(
            RootObject::class.java
        )
        private val userModelMapper = LoganSquare.mapperFor<UserReview>(
            UserReview::class.java
        )
    }
}

/*
 * Converts the JSON of a comment's link preview and of its YouTube media to their model objects
 * and back, using LoganSquare's mapper contract. Each parse hands the parser to the shared
 * readObject helper, which walks the object's fields and calls parseField once per key. parseField
 * stores the keys it knows and leaves every other key to be skipped. Serialize writes only
 * non-null properties, so a null property is left out instead of being written as JSON null, and
 * parsing that output gives null again.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import vallarel.sdk.data.rest.model.actions.RestAction

class `RestCategoryCommentPreviewAttributes$$JsonObjectMapper` : JsonMapper<RestCategoryCommentPreviewAttributes>() {

    override fun parse(jp: JsonParser): RestCategoryCommentPreviewAttributes? =
        jp.readObject(RestCategoryCommentPreviewAttributes()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: RestCategoryCommentPreviewAttributes, fieldName: String?, jp: JsonParser) {
        // getValueAsString(null) gives null for a JSON null or for a nested object or array, and
        // the text of any other scalar, so "name": 5 is stored as "5".
        when (fieldName) {
            "name" -> instance.name = jp.getValueAsString(null)
            "subtitle" -> instance.subtitle = jp.getValueAsString(null)
            "image_url" -> instance.imageUrl = jp.getValueAsString(null)
            "href" -> instance.href = jp.getValueAsString(null)
        }
    }

    override fun serialize(instance: RestCategoryCommentPreviewAttributes, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.name?.let { jgen.writeStringField("name", it) }
        instance.subtitle?.let { jgen.writeStringField("subtitle", it) }
        instance.imageUrl?.let { jgen.writeStringField("image_url", it) }
        instance.href?.let { jgen.writeStringField("href", it) }
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}

class `RestCategoryCommentYoutubeMedia$$JsonObjectMapper` : JsonMapper<RestCategoryCommentYoutubeMedia>() {

    override fun parse(jp: JsonParser): RestCategoryCommentYoutubeMedia? =
        jp.readObject(RestCategoryCommentYoutubeMedia()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: RestCategoryCommentYoutubeMedia, fieldName: String?, jp: JsonParser) {
        // The RestAction mapper reads the nested action from the value's own START_OBJECT. Any
        // other key is ignored here, and readObject skips it.
        if (fieldName == "action") instance.action = LoganSquare.mapperFor(RestAction::class.java).parse(jp)
    }

    override fun serialize(instance: RestCategoryCommentYoutubeMedia, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.action?.let {
            jgen.writeFieldName("action")
            LoganSquare.mapperFor(RestAction::class.java).serialize(it, jgen, true)
        }
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}

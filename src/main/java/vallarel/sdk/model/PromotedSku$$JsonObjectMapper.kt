/*
 * Maps PromotedSku JSON for LoganSquare, with two shared mappers in the companion. The Sku mapper
 * handles every key and field inherited from Sku, and the RestBadge mapper reads and writes the
 * nested badge object. parse walks the object's keys into parseField, which sets the four
 * PromotedSku fields and forwards everything else to the Sku mapper. serialize writes non-null
 * fields, then the Sku fields, into one object.
 */
package vallarel.sdk.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestBadge

class `PromotedSku$$JsonObjectMapper` : JsonMapper<PromotedSku>() {
    override fun parse(jsonParser: JsonParser): PromotedSku? {
        var objectInstance: PromotedSku? = PromotedSku()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value gives null after any nested array is skipped.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Once the badge mapper has consumed a nested object, the current token is its
            // END_OBJECT and this call does nothing; other unread nested values are skipped here.
            jsonParser.skipChildren()
        }
        return objectInstance
    }

    override fun parseField(objectInstance: PromotedSku?, fieldName: String, jsonParser: JsonParser) {
        when {
            "badge" == fieldName ->
                objectInstance!!.badge = restBadgeMapper.parse(jsonParser)
            "image_url" == fieldName ->
                objectInstance!!.imageUrl = jsonParser.getValueAsString(null)
            "reviews_count" == fieldName ->
                objectInstance!!.reviewsCount = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsInt  else null
            "reviews_score" == fieldName ->
                objectInstance!!.reviewsScore = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsDouble  else null
            else -> parentObjectMapper.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(obj: PromotedSku, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.badge != null) {
            // The key is written first, then the nested mapper writes a complete braced object
            // because writeStartAndEnd is true.
            jsonGenerator.writeFieldName("badge")
            restBadgeMapper.serialize(obj.badge!!, jsonGenerator, true)
        }
        if (obj.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", obj.imageUrl)
        }
        if (obj.reviewsCount != null) {
            jsonGenerator.writeNumberField("reviews_count", obj.reviewsCount!!)
        }
        if (obj.reviewsScore != null) {
            jsonGenerator.writeNumberField("reviews_score", obj.reviewsScore!!)
        }
        // Adds the inherited Sku fields inside the same object.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by parsing and serialization for all instances.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(Sku::class.java)
        private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }
}

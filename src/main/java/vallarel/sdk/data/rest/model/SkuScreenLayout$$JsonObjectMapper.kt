/*
 * Maps SkuScreenLayout to and from JSON. It handles three keys itself: gallery_ratio, gallery_type
 * and recommendations_layout. Everything else goes to the RootObject mapper. The nested layout is
 * handed to a separate mapper for RestSkuCardLayout, which reads and writes a complete object of
 * its own. Parsing uses the same field loop as the other mappers here: each value is dispatched by
 * name, and then any unconsumed object or array is skipped.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `SkuScreenLayout$$JsonObjectMapper` : JsonMapper<SkuScreenLayout>() {

    companion object {
        private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor(RootObject::class.java)
        /**
         * Built once and shared, so every nested layout uses the same mapper instance.
         */
        private val recommendationsLayoutJsonMapper: JsonMapper<RestSkuCardLayout> = LoganSquare.mapperFor(
                RestSkuCardLayout::class.java)
    }

    override fun parse(jsonParser: JsonParser): SkuScreenLayout? {
        val instance = SkuScreenLayout()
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
            // The nested layout mapper consumes its value up to END_OBJECT, so this skip does
            // nothing after it; it only matters for values still at an opening token.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SkuScreenLayout, fieldName: String, jsonParser: JsonParser) {
        if ("gallery_ratio" == fieldName) {
            // The VALUE_NULL check keeps a JSON null as Kotlin null. Otherwise Jackson coerces the
            // value: the string "1.5" gives 1.5 and text that is not a number gives 0.0.
            instance.galleryRatio = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsDouble else null
        } else if ("gallery_type" == fieldName) {
            instance.galleryType = jsonParser.getValueAsString(null)
        } else if ("recommendations_layout" == fieldName) {
            // The nested mapper returns null when the value is not an object, so a string or JSON
            // null here leaves no layout.
            instance.recommendationsLayout = recommendationsLayoutJsonMapper.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: SkuScreenLayout, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.galleryRatio != null) {
            jsonGenerator.writeNumberField("gallery_ratio", instance.galleryRatio!!)
        }
        if (instance.galleryType != null) {
            jsonGenerator.writeStringField("gallery_type", instance.galleryType)
        }
        if (instance.recommendationsLayout != null) {
            // The key is written here, and true lets the nested mapper open and close its own
            // braces for the value.
            jsonGenerator.writeFieldName("recommendations_layout")
            recommendationsLayoutJsonMapper.serialize(instance.recommendationsLayout!!, jsonGenerator, true)
        }
        // False makes the RootObject fields land inside this same object rather than in a new one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

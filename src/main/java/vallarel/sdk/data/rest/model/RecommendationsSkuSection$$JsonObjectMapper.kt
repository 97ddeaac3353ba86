/*
 * Converts RecommendationsSkuSection to and from JSON by walking Jackson streaming tokens, and
 * hands each nested object to the LoganSquare mapper for its type. parse reads one JSON object key
 * by key and passes each value to parseField. parseField fills the matching property, and any key
 * it does not know goes to the RootObject mapper. serialize writes every non-null property, then
 * lets the parent mapper add its own fields inside the same object before closing it.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RecommendationsSkuSection$$JsonObjectMapper` : JsonMapper<RecommendationsSkuSection>() {

    companion object {
        /**
         * The parent mapper handles keys not listed in parseField when reading, and writes the
         * RootObject fields when serializing.
         */
        private val parentObjectMapper =
            LoganSquare.mapperFor(RootObject::class.java)
        private val campaignTrackingMapper =
            LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val skuMapper =
            LoganSquare.mapperFor(Sku::class.java)
        private val skuScreenLayoutMapper =
            LoganSquare.mapperFor(SkuScreenLayout::class.java)
        private val showMoreMapper =
            LoganSquare.mapperFor(RestSkuSectionShowMore::class.java)
        private val badgeMapper =
            LoganSquare.mapperFor(RestBadge::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RecommendationsSkuSection? {
        val instance = RecommendationsSkuSection()
        // A freshly created parser has no current token yet, so it is advanced once to reach the
        // first token of the value.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // gives null instead of an empty section.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass lands on a field name, then steps onto its value, so parseField always starts
        // with the parser on that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If parseField left a nested object or array unread, for example under a key the
            // parent ignores, this skips it so the next pass starts at the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: RecommendationsSkuSection,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // String fields use getValueAsString(null), so a JSON null or an object value gives null,
        // and a number such as 3 comes back as the text "3".
        when (fieldName) {
            "advertising_badge" -> instance.advertisingBadge = badgeMapper.parse(jsonParser)
            "campaign_tracking" -> instance.campaignTracking =
                campaignTrackingMapper.parse(jsonParser)
            "items" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                // Each element starts at its own START_OBJECT, and the Sku mapper reads it through
                // to its END_OBJECT before the loop advances.
                val items: MutableList<Sku> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    items.add(skuMapper.parse(jsonParser))
                }
                instance.items = items
            } else {
                // A non-array value such as "items": null sets null, while "items": [] gives an
                // empty list.
                instance.items = null
            }
            "position" -> instance.position = jsonParser.getValueAsString(null)
            "sku_screen_layout" -> instance.skuScreenLayout =
                skuScreenLayoutMapper.parse(jsonParser)
            "show_more_action" -> instance.showMoreAction = showMoreMapper.parse(jsonParser)
            "supertitle" -> instance.supertitle = jsonParser.getValueAsString(null)
            "title" -> instance.title = jsonParser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        section: RecommendationsSkuSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object it has already opened; the
        // parent call below uses this.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        section.advertisingBadge?.let {
            jsonGenerator.writeFieldName("advertising_badge")
            badgeMapper.serialize(it, jsonGenerator, true)
        }
        section.campaignTracking?.let {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(it, jsonGenerator, true)
        }
        // Null elements are dropped, so a list of [a, null, b] is written as two objects.
        section.items?.let { items ->
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            for (sku in items) {
                if (sku != null) {
                    skuMapper.serialize(sku, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Null properties are left out of the output entirely rather than written as JSON null.
        section.position?.let { jsonGenerator.writeStringField("position", it) }
        section.skuScreenLayout?.let {
            jsonGenerator.writeFieldName("sku_screen_layout")
            skuScreenLayoutMapper.serialize(it, jsonGenerator, true)
        }
        section.showMoreAction?.let {
            jsonGenerator.writeFieldName("show_more_action")
            showMoreMapper.serialize(it, jsonGenerator, true)
        }
        section.supertitle?.let { jsonGenerator.writeStringField("supertitle", it) }
        section.title?.let { jsonGenerator.writeStringField("title", it) }
        // This must run before writeEndObject so that the parent fields land inside the same
        // object.
        parentObjectMapper.serialize(section, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

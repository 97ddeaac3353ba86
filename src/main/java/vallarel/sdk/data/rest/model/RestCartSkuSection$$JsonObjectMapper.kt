/*
 * Converts RestCartSkuSection to and from JSON through Jackson's streaming API. parse accepts a
 * parser at or just before an object, then feeds every key and value to parseField. parseField
 * fills title, from, the sku list, tracking and badge, and gives all other keys to the RootObject
 * mapper. serialize writes only non-null properties, emits the skus as a JSON array under the key
 * "list", and adds the RootObject fields last, before the object is closed.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCartSkuSection$$JsonObjectMapper` : JsonMapper<RestCartSkuSection>() {
    override fun parse(parser: JsonParser): RestCartSkuSection? {
        val instance = RestCartSkuSection()
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Non-object input returns null, and its value is skipped whole so a surrounding parse
        // continues at the next token.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(instance, fieldName, parser)

            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartSkuSection,
        fieldName: String?,
        parser: JsonParser
    ) {
        @Suppress("UNUSED_EXPRESSION")
        when {
            "advertising_badge" == fieldName ->
                instance.advertisingBadge =
                    badgeMapper.parse(parser)
            "campaign_tracking" == fieldName ->
                instance.campaignTracking =
                    campaignTrackingMapper.parse(parser)
            "from" == fieldName ->
                instance.from = parser.getValueAsString(null)
            "list" == fieldName -> {
                // A non-array value under "list", including JSON null, sets skus to null. For an
                // array, each element is parsed in turn.
                if (parser.currentToken == JsonToken.START_ARRAY) {
                    val parsedSkus = ArrayList<Sku?>()
                    // Each nextToken moves onto an element's first token, which is handed to
                    // skuMapper.parse. Whatever it returns, null included, is added, so list
                    // positions are kept.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        parsedSkus.add(
                            skuMapper.parse(parser)
                        )
                    }
                    // The new list replaces any earlier one, so a repeated "list" key keeps only
                    // the last array.
                    instance.skus = parsedSkus
                } else {
                    instance.skus = null
                }
            }
            "title" == fieldName ->
                instance.title = parser.getValueAsString(null)
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: RestCartSkuSection,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.advertisingBadge != null) {
            jsonGenerator.writeFieldName("advertising_badge")
            badgeMapper.serialize(`object`.advertisingBadge!!, jsonGenerator, true)
        }

        if (`object`.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(`object`.campaignTracking!!, jsonGenerator, true)
        }

        if (`object`.from != null) {
            jsonGenerator.writeStringField("from", `object`.from)
        }

        // An empty list is still written, as "list": []; only a null list omits the key.
        if (`object`.skus != null) {
            jsonGenerator
                .writeFieldName("list")
            jsonGenerator.writeStartArray()

            for (_item in `object`.skus!!) {
                // Null entries are left out of the array, so a list parsed as [{...}, null] is
                // written back with one element.
                if (_item != null) {
                    skuMapper.serialize(_item, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (`object`.title != null) {
            jsonGenerator.writeStringField("title", `object`.title)
        }

        // Called with writeStartAndEnd false so the RootObject fields share this object's braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Each mapper is looked up once and reused by every parse and serialize call on this class.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val campaignTrackingMapper = LoganSquare.mapperFor(RestCampaignTracking::class.java)
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)
        private val badgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
    }
}

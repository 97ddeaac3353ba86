/*
 * Reads a JSON object into a RestSkuRecommendations and writes one back out. It uses one nested
 * mapper per structured field and the RootObject mapper for any field not named here. parse
 * creates the instance, advances to the object and feeds each field to parseField. serialize
 * writes the non-null fields in a fixed order, then the parent's fields inside the same braces.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestSkuRecommendations$$JsonObjectMapper` : JsonMapper<RestSkuRecommendations>() {

    /**
     * Each mapper is resolved once per class and reused for every parse and serialize call.
     */
    private companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(
            RootObject::class.java
        )
        private val campaignTrackingMapper = LoganSquare.mapperFor(
            RestCampaignTracking::class.java
        )
        private val skuMapper = LoganSquare.mapperFor(Sku::class.java)

        private val skuScreenLayoutMapper = LoganSquare.mapperFor(
            SkuScreenLayout::class.java
        )

        private val showMoreActionMapper = LoganSquare.mapperFor(
            RestSkuSectionShowMore::class.java
        )

        private val badgeMapper = LoganSquare.mapperFor(
            RestBadge::class.java
        )
    }

    @Suppress("ReturnCount")
    override fun parse(jsonParser: JsonParser): RestSkuRecommendations? {
        // Fields missing from the JSON keep the constructor defaults: "" for the strings, an empty
        // list for items and null for the rest.
        val instance = RestSkuRecommendations()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object yields null. skipChildren steps over a whole array or
        // object value, so the caller's parser stays positioned after it.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Discards any nested value that parseField did not read. On a scalar or closing token
            // this is a no-op.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        restSkuRecommendations: RestSkuRecommendations,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("advertising_badge" == fieldName) {
            restSkuRecommendations.advertisingBadge = badgeMapper.parse(jsonParser)
        } else if ("campaign_tracking" == fieldName) {
            restSkuRecommendations.campaignTracking = campaignTrackingMapper.parse(jsonParser)
        } else if ("items" == fieldName) {
            // Only a JSON array fills items. Each element is handed to skuMapper in order, and the
            // loop stops on the array's closing bracket.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<Sku>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(skuMapper.parse(jsonParser))
                }
                restSkuRecommendations.items = collection
            } else {
                // A non-array value, such as null or a string, clears items, which later makes
                // toSkuRecommendations return null.
                restSkuRecommendations.items = null
            }
        } else if ("position" == fieldName) {
            // getValueAsString(null) returns null for a JSON null or a structure, so an explicit
            // null overrides the "" default. A number comes back as its text, so 5 becomes "5".
            restSkuRecommendations.position = jsonParser.getValueAsString(null)
        } else if ("sku_screen_layout" == fieldName) {
            restSkuRecommendations.screenLayout = skuScreenLayoutMapper.parse(jsonParser)
        } else if ("show_more_action" == fieldName) {
            restSkuRecommendations.showMoreAction = showMoreActionMapper.parse(jsonParser)
        } else if ("supertitle" == fieldName) {
            restSkuRecommendations.supertitle = jsonParser.getValueAsString(null)
        } else if ("title" == fieldName) {
            restSkuRecommendations.title = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(restSkuRecommendations, fieldName, jsonParser)
        }
    }

    @Suppress("IfThenToSafeAccess", "NestedBlockDepth")
    @Throws(IOException::class)
    override fun serialize(
        instance: RestSkuRecommendations,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.advertisingBadge != null) {
            jsonGenerator.writeFieldName("advertising_badge")
            badgeMapper.serialize(instance.advertisingBadge, jsonGenerator, true)
        }
        if (instance.campaignTracking != null) {
            jsonGenerator.writeFieldName("campaign_tracking")
            campaignTrackingMapper.serialize(instance.campaignTracking, jsonGenerator, true)
        }
        if (instance.items != null) {
            jsonGenerator.writeFieldName("items")
            jsonGenerator.writeStartArray()
            // Null elements are left out, so the written array can be shorter than items.
            for (`object` in instance.items!!) {
                if (`object` != null) {
                    skuMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.position != null) {
            jsonGenerator.writeStringField("position", instance.position)
        }
        if (instance.screenLayout != null) {
            jsonGenerator.writeFieldName("sku_screen_layout")
            skuScreenLayoutMapper.serialize(instance.screenLayout, jsonGenerator, true)
        }
        if (instance.showMoreAction != null) {
            jsonGenerator.writeFieldName("show_more_action")
            showMoreActionMapper.serialize(instance.showMoreAction, jsonGenerator, true)
        }
        if (instance.supertitle != null) {
            jsonGenerator.writeStringField("supertitle", instance.supertitle)
        }
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title)
        }
        // The parent's fields go last, and because writeStartAndEnd is false they stay inside this
        // object's braces.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

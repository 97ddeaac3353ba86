/*
 * Converts between JSON and RestCartRecommendation, which extends RootObject. This mapper handles
 * the items and campaign tracking lists and passes each element to its own type's mapper. Every
 * other key goes to the RootObject mapper. serialize likewise asks that mapper to write the
 * inherited fields into the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCartRecommendation$$JsonObjectMapper` : JsonMapper<RestCartRecommendation>() {

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val typeConverterRestCartRecommendationItem =
            LoganSquare.mapperFor(RestCartRecommendationItem::class.java)
        private val typeConverterRestCampaignTracking =
            LoganSquare.mapperFor(RestCampaignTracking::class.java)
    }

    override fun parse(jp: JsonParser): RestCartRecommendation? {
        var instance: RestCartRecommendation? = RestCartRecommendation()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object, such as JSON null, is skipped and produces null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Steps over any object or array that parseField left unread, so the loop resumes at
            // the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartRecommendation?,
        fieldName: String,
        jp: JsonParser,
    ) {
        if ("campaign_tracking" == fieldName) {
            // A value that is not an array, JSON null included, sets the list to null. Inside an
            // array, null elements returned by the item mapper are kept.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestCampaignTracking?> =
                    ArrayList<RestCampaignTracking?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item1 = typeConverterRestCampaignTracking.parse(jp)
                    collection1.add(item1)
                }
                instance?.campaignTracking = collection1
            } else {
                instance?.campaignTracking = null
            }
        } else if ("items" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection2: MutableList<RestCartRecommendationItem?> =
                    ArrayList<RestCartRecommendationItem?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item2 = typeConverterRestCartRecommendationItem.parse(jp)
                    collection2.add(item2)
                }
                instance?.items = collection2
            } else {
                instance?.items = null
            }
        } else {
            // Keys not handled here go to the RootObject mapper with this same instance, so the
            // inherited fields are filled on it.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        instance: RestCartRecommendation,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.campaignTracking != null) {
            jgen.writeFieldName("campaign_tracking")
            jgen.writeStartArray()
            for (campaignTracking1 in instance.campaignTracking!!) {
                // Null elements are skipped on output, so a list parsed as [a, null] is written
                // back as [a].
                if (campaignTracking1 != null) {
                    typeConverterRestCampaignTracking.serialize(campaignTracking1, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.items != null) {
            jgen.writeFieldName("items")
            jgen.writeStartArray()
            for (item1 in instance.items!!) {
                if (item1 != null) {
                    typeConverterRestCartRecommendationItem.serialize(item1, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        // Passing false makes the parent mapper write its fields without opening a new object.
        // They therefore land inside the object this call opened, before that object is closed.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

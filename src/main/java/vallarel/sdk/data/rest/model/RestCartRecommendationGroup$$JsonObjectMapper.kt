/*
 * Converts between JSON and RestCartRecommendationGroup. It reads and writes the shop id, the cart
 * type and a list of recommended items, whose elements go through the RestCartItemRecommendation
 * mapper. Keys it does not know are ignored, because there is no parent mapper to hand them to.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `RestCartRecommendationGroup$$JsonObjectMapper` : JsonMapper<RestCartRecommendationGroup>() {

    companion object {
        private val typeConverterRestCartItemRecommendation =
            LoganSquare.mapperFor(RestCartItemRecommendation::class.java)
    }

    override fun parse(jp: JsonParser): RestCartRecommendationGroup? {
        var instance: RestCartRecommendationGroup? = RestCartRecommendationGroup()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // skipChildren steps over nested values that parseField left unread, such as an object
            // under an unknown key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartRecommendationGroup?,
        fieldName: String,
        jp: JsonParser,
    ) {
        if ("cart_type" == fieldName) {
            // getValueAsString with a null default turns JSON null, objects and arrays into null.
            // Numbers and booleans come back as their text.
            instance?.cartType = jp.getValueAsString(null)
        } else if ("skus" == fieldName) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestCartItemRecommendation?> =
                    ArrayList<RestCartItemRecommendation?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item1 = typeConverterRestCartItemRecommendation.parse(jp)
                    // Null elements returned by the item mapper are kept in the list.
                    collection1.add(item1)
                }
                instance?.skus = collection1
            } else {
                instance?.skus = null
            }
        } else if ("shop_id" == fieldName) {
            instance?.shopId = jp.getValueAsString(null)
        }
    }

    override fun serialize(
        instance: RestCartRecommendationGroup,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null strings are left out of the output instead of being written as JSON null. Null skus
        // elements are skipped the same way below.
        if (instance.cartType != null) {
            jgen.writeStringField("cart_type", instance.cartType)
        }
        if (instance.skus != null) {
            jgen.writeFieldName("skus")
            jgen.writeStartArray()
            for (sKUS1 in instance.skus!!) {
                if (sKUS1 != null) {
                    typeConverterRestCartItemRecommendation.serialize(sKUS1, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.shopId != null) {
            jgen.writeStringField("shop_id", instance.shopId)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}

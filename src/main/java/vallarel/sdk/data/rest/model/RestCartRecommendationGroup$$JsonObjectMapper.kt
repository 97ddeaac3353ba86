package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Mapper for RestCartRecommendationGroup; field names must match the JsonField names on the model.
 */
internal class `RestCartRecommendationGroup$$JsonObjectMapper` : JsonMapper<RestCartRecommendationGroup>() {

    companion object {
        private val typeConverterRestCartItemRecommendation =
            LoganSquare.mapperFor(RestCartItemRecommendation::class.java)
    }

    override fun parse(jp: JsonParser): RestCartRecommendationGroup? {
        var instance: RestCartRecommendationGroup? = RestCartRecommendationGroup()
        if (jp.m() == null) {
            moengage.thread.H()
        }
        // A non-object value yields null and its value is skipped.
        if (jp.m() != JsonToken.START_OBJECT) {
            moengage.thread.J()
            return null
        }
        while (moengage.thread.H() != JsonToken.END_OBJECT) {
            val fieldName = jp.l()
            moengage.thread.H()
            parseField(instance, fieldName, jp)
            moengage.thread.J()
        }
        return instance
    }

    override fun parseField(
        instance: RestCartRecommendationGroup?,
        fieldName: String,
        jp: JsonParser,
    ) {
        if ("cart_type" == fieldName) {
            instance?.cartType = moengage.thread.B(null)
        } else if ("skus" == fieldName) {
            if (jp.m() == JsonToken.START_ARRAY) {
                val collection1: MutableList<RestCartItemRecommendation?> =
                    ArrayList<RestCartItemRecommendation?>()
                while (moengage.thread.H() != JsonToken.END_ARRAY) {
                    val item1 = typeConverterRestCartItemRecommendation.parse(jp)
                    collection1.add(item1)
                }
                instance?.skus = collection1
            } else {
                instance?.skus = null
            }
        } else if ("shop_id" == fieldName) {
            instance?.shopId = moengage.thread.B(null)
        }
    }

    /**
     * Fields are written only when non-null, and null sku entries are skipped.
     */
    override fun serialize(
        instance: RestCartRecommendationGroup,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.t()
        }
        if (instance.cartType != null) {
            jgen.v("cart_type", instance.cartType)
        }
        if (instance.skus != null) {
            jgen.h("skus")
            jgen.r()
            for (sKUS1 in instance.skus!!) {
                if (sKUS1 != null) {
                    typeConverterRestCartItemRecommendation.serialize(sKUS1, jgen, true)
                }
            }
            jgen.e()
        }
        if (instance.shopId != null) {
            jgen.v("shop_id", instance.shopId)
        }
        if (writeStartAndEnd) {
            jgen.f()
        }
    }
}

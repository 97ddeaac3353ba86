package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText

/**
 * Hand-rolled LoganSquare mapper for RestBelviZo; field names here must match the JsonField
 * names on the model.
 */
class `RestBelviZo$$JsonObjectMapper` : JsonMapper<RestBelviZo>() {
    override fun parse(parser: JsonParser): RestBelviZo? {
        val instance: RestBelviZo = RestBelviZo()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // token.
        if (parser.m() == null) {
            parser.H()
        }
        // Anything other than an object, such as null or an array, is skipped whole and yields
        // null instead of an empty instance.
        if (parser.m() != JsonToken.START_OBJECT) {
            parser.J()
            return null
        }
        // After each field the value is skipped as a whole, so a nested object or array the field
        // parser did not consume still leaves the stream at the next field name.
        while (parser.H() != JsonToken.END_OBJECT) {
            val fieldName: String = parser.l()
            parser.H()
            parseField(instance, fieldName, parser)
            parser.J()
        }
        return instance
    }

    override fun parseField(
        instance: RestBelviZo,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Unknown field names fall through every branch and are ignored, and the loop skips their
        // values.
        if ("action".equals(fieldName)) {
            instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("cta_label".equals(fieldName)) {
            instance.ctaLabel = jsonParser.B(null)
        } else if ("cta_text".equals(fieldName)) {
            instance.ctaText = jsonParser.B(null)
        } else if ("cta_type".equals(fieldName)) {
            instance.ctaType = jsonParser.B(null)
        } else if ("formatted_price".equals(fieldName)) {
            instance.formattedPrice = jsonParser.B(null)
        } else if ("item_count".equals(fieldName)) {
            instance.itemCount =
                if (jsonParser.m() === JsonToken.VALUE_NULL) {
                    null
                } else {
                    jsonParser.z()
                }
        } else if ("items_preview".equals(fieldName)) {
            instance.itemsPreview = VALLAREL_SDK_DATA_REST_MODEL_RESTITEMSPREVIEW__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("labels".equals(fieldName)) {
            // A non-array value, including null, clears the list instead of failing the parse.
            if (jsonParser.m() === JsonToken.START_ARRAY) {
                val collection1: MutableList<RestText?> = ArrayList<RestText?>()
                // Null items from the element mapper are kept, so the list can contain nulls.
                while (jsonParser.H() !== JsonToken.END_ARRAY) {
                    val item1: RestText? = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
                    collection1.add(item1)
                }
                instance.labels = collection1
            } else {
                instance.labels = null
            }
        } else if ("requires_state".equals(fieldName)) {
            instance.requiresState =
                if (jsonParser.m() === JsonToken.VALUE_NULL) {
                    null
                } else {
                    jsonParser.u()
                }
        } else if ("cart_skus_params".equals(fieldName)) {
            if (jsonParser.m() === JsonToken.START_ARRAY) {
                val collection2: MutableList<RestBuyableItemSkuOverview?> = ArrayList<RestBuyableItemSkuOverview?>()
                while (jsonParser.H() !== JsonToken.END_ARRAY) {
                    val item2: RestBuyableItemSkuOverview? = VALLAREL_SDK_DATA_REST_MODEL_RESTBUYABLEITEMSKUOVERVIEW__JSONOBJECTMAPPER.parse(jsonParser)
                    collection2.add(item2)
                }
                instance.cartSkusParams = collection2
            } else {
                instance.cartSkusParams = null
            }
        }
    }

    override fun serialize(
        overview: RestBelviZo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // With writeStartAndEnd false the caller owns the surrounding object braces and these
        // fields are written into it.
        if (writeStartAndEnd) {
            jsonGenerator.t()
        }
        // Null fields are omitted entirely rather than written as JSON null.
        if (overview.action != null) {
            jsonGenerator.h("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(overview.action!!, jsonGenerator, true)
        }
        if (overview.ctaLabel != null) {
            jsonGenerator.v("cta_label", overview.ctaLabel)
        }
        if (overview.ctaText != null) {
            jsonGenerator.v("cta_text", overview.ctaText)
        }
        if (overview.ctaType != null) {
            jsonGenerator.v("cta_type", overview.ctaType)
        }
        if (overview.formattedPrice != null) {
            jsonGenerator.v("formatted_price", overview.formattedPrice)
        }
        if (overview.itemCount != null) {
            jsonGenerator.p("item_count", overview.itemCount!!.toInt())
        }
        if (overview.itemsPreview != null) {
            jsonGenerator.h("items_preview")
            VALLAREL_SDK_DATA_REST_MODEL_RESTITEMSPREVIEW__JSONOBJECTMAPPER.serialize(overview.itemsPreview!!, jsonGenerator, true)
        }
        val lslabels: List<RestText?>? = overview.labels
        if (lslabels != null) {
            jsonGenerator.h("labels")
            jsonGenerator.r()
            for (lp in lslabels) {
                // Null list elements are dropped when written, so a round trip can shorten the
                // list.
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (overview.requiresState != null) {
            jsonGenerator.d("requires_state", overview.requiresState!!)
        }
        val lscartSkusParams: List<RestBuyableItemSkuOverview?>? = overview.cartSkusParams
        if (lscartSkusParams != null) {
            jsonGenerator.h("cart_skus_params")
            jsonGenerator.r()
            for (lp in lscartSkusParams) {
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTBUYABLEITEMSKUOVERVIEW__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.e()
        }
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }

    /**
     * Element mappers are looked up once and shared by every call.
     */
    companion object {
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTBUYABLEITEMSKUOVERVIEW__JSONOBJECTMAPPER: JsonMapper<RestBuyableItemSkuOverview> =
            LoganSquare.mapperFor(RestBuyableItemSkuOverview::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTITEMSPREVIEW__JSONOBJECTMAPPER: JsonMapper<RestItemsPreview> =
            LoganSquare.mapperFor(RestItemsPreview::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER: JsonMapper<RestText> =
            LoganSquare.mapperFor(RestText::class.java)
        private val VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER: JsonMapper<RestAction> =
            LoganSquare.mapperFor(RestAction::class.java)
    }
}

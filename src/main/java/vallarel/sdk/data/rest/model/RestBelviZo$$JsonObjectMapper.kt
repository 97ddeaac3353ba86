/*
 * Converts RestBelviZo to and from JSON field by field, using Jackson's streaming parser and
 * generator. parse checks that the stream is at an object, walks its members and passes each name
 * and value to parseField. parseField fills the matching property and ignores names it does not
 * know. Nested objects and list elements go to the LoganSquare mappers for their types, which the
 * companion holds. serialize writes only non-null properties and non-null list elements.
 */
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
    /**
     * When the stream is not at an object, such as a JSON null or an array in its place, this
     * skips that value and returns null. Otherwise it returns an instance whose absent fields keep
     * their constructor default of null.
     */
    override fun parse(parser: JsonParser): RestBelviZo? {
        val instance: RestBelviZo = RestBelviZo()
        // A fresh parser has no current token yet, so it is advanced once. A parser that an outer
        // mapper has already positioned is left where it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each iteration starts on a field name, and the nextToken call moves onto its value, so
        // parseField sees the value as the current token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // After a consumed value the parser sits on a scalar or on a closing token, and there
            // skipChildren does nothing. For an unknown field holding an object or array,
            // skipChildren skips the whole value so the loop resumes at the next name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestBelviZo,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Names are matched exactly and case-sensitively. An unmatched name falls through every
        // branch and sets nothing.
        if ("action".equals(fieldName)) {
            instance.action = VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("cta_label".equals(fieldName)) {
            // getValueAsString gives null for a JSON null and for an object or array. Other
            // scalars are converted to text, so "cta_label": 5 is stored as "5".
            instance.ctaLabel = jsonParser.getValueAsString(null)
        } else if ("cta_text".equals(fieldName)) {
            instance.ctaText = jsonParser.getValueAsString(null)
        } else if ("cta_type".equals(fieldName)) {
            instance.ctaType = jsonParser.getValueAsString(null)
        } else if ("formatted_price".equals(fieldName)) {
            instance.formattedPrice = jsonParser.getValueAsString(null)
        } else if ("item_count".equals(fieldName)) {
            // Only a literal JSON null gives null. Any other token goes through getValueAsInt,
            // which yields 0 for a value it cannot convert, so "abc" becomes 0 rather than an
            // error.
            instance.itemCount =
                if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) {
                    null
                } else {
                    jsonParser.getValueAsInt()
                }
        } else if ("items_preview".equals(fieldName)) {
            instance.itemsPreview = VALLAREL_SDK_DATA_REST_MODEL_RESTITEMSPREVIEW__JSONOBJECTMAPPER.parse(jsonParser)
        } else if ("labels".equals(fieldName)) {
            // Anything other than an array, including a JSON null or a single object, sets labels
            // to null rather than wrapping the value in a list.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection1: MutableList<RestText?> = ArrayList<RestText?>()
                // Each nextToken puts the parser on an element's first token. Whatever the element
                // mapper returns is appended, null included, so the list keeps the array's length
                // and order.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item1: RestText? = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(jsonParser)
                    collection1.add(item1)
                }
                instance.labels = collection1
            } else {
                instance.labels = null
            }
        } else if ("requires_state".equals(fieldName)) {
            // As with item_count, only a literal null gives null. getValueAsBoolean turns other
            // values into true or false, and gives false for anything it cannot read.
            instance.requiresState =
                if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) {
                    null
                } else {
                    jsonParser.getValueAsBoolean()
                }
        } else if ("cart_skus_params".equals(fieldName)) {
            // Uses the same array handling as labels, with the SKU overview mapper for each
            // element.
            if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
                val collection2: MutableList<RestBuyableItemSkuOverview?> = ArrayList<RestBuyableItemSkuOverview?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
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
        // Passing false lets a caller that has already opened an object add these fields to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null properties are left out rather than written as JSON null. Parsing an omitted field
        // leaves the property null, so both forms read back the same.
        if (overview.action != null) {
            jsonGenerator.writeFieldName("action")
            VALLAREL_SDK_DATA_REST_MODEL_ACTIONS_RESTACTION__JSONOBJECTMAPPER.serialize(overview.action!!, jsonGenerator, true)
        }
        if (overview.ctaLabel != null) {
            jsonGenerator.writeStringField("cta_label", overview.ctaLabel)
        }
        if (overview.ctaText != null) {
            jsonGenerator.writeStringField("cta_text", overview.ctaText)
        }
        if (overview.ctaType != null) {
            jsonGenerator.writeStringField("cta_type", overview.ctaType)
        }
        if (overview.formattedPrice != null) {
            jsonGenerator.writeStringField("formatted_price", overview.formattedPrice)
        }
        if (overview.itemCount != null) {
            jsonGenerator.writeNumberField("item_count", overview.itemCount!!)
        }
        if (overview.itemsPreview != null) {
            jsonGenerator.writeFieldName("items_preview")
            VALLAREL_SDK_DATA_REST_MODEL_RESTITEMSPREVIEW__JSONOBJECTMAPPER.serialize(overview.itemsPreview!!, jsonGenerator, true)
        }
        // The list is read into a local once, so the same reference is both checked and iterated.
        val lslabels: List<RestText?>? = overview.labels
        if (lslabels != null) {
            jsonGenerator.writeFieldName("labels")
            jsonGenerator.writeStartArray()
            for (lp in lslabels) {
                // Null elements are not written, so labels of [a, null, b] becomes a two-element
                // array and reads back with two entries instead of three.
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (overview.requiresState != null) {
            jsonGenerator.writeBooleanField("requires_state", overview.requiresState!!)
        }
        val lscartSkusParams: List<RestBuyableItemSkuOverview?>? = overview.cartSkusParams
        if (lscartSkusParams != null) {
            jsonGenerator.writeFieldName("cart_skus_params")
            jsonGenerator.writeStartArray()
            for (lp in lscartSkusParams) {
                if (lp != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTBUYABLEITEMSKUOVERVIEW__JSONOBJECTMAPPER.serialize(lp, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    /**
     * Each nested mapper is looked up from LoganSquare once, when the companion is initialised,
     * and shared by every call.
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

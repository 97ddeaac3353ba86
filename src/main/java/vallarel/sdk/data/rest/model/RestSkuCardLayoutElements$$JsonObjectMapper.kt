/*
 * Converts RestSkuCardLayoutElements to and from JSON using LoganSquare's streaming JsonMapper
 * contract on Jackson's parser and generator. parse walks one JSON object and hands each key, with
 * its value token, to parseField, which sets the matching property and passes any other key to the
 * shared RootObject mapper. serialize writes the ratio, then each non-null flag and the variations
 * string, then lets the RootObject mapper add its fields to the same object. Null flags are left
 * out on writing, and a missing or null key leaves a flag null on reading, so both cases map back
 * to null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `RestSkuCardLayoutElements$$JsonObjectMapper` : JsonMapper<RestSkuCardLayoutElements>() {

    /**
     * Returns null instead of an instance when the current value is not a JSON object, such as a
     * JSON null or an array. In that case skipChildren first moves the parser past an array's
     * contents.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): RestSkuCardLayoutElements? {
        val instance = RestSkuCardLayoutElements()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace. A parser already on a token is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass handles one key: the loop's nextToken lands on the field name, and the second
        // nextToken moves to its value for parseField to read.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // If the value was an object or array that parseField did not consume, this jumps to
            // its matching end so the next nextToken yields the following key. For scalar values
            // it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys are matched exactly and case-sensitively, and a repeated key overwrites the earlier
     * value. instance must not be null, because every branch dereferences it with !!.
     */
    @Throws(IOException::class)
    override fun parseField(instance: RestSkuCardLayoutElements?, fieldName: String?, jsonParser: JsonParser) {
        if ("gallery_ratio" == fieldName) {
            // The number is read as a double and narrowed to Float, so 0.75 stays 0.75 but longer
            // fractions lose precision. A missing key keeps the constructor default of 0.75f.
            instance!!.galleryRatio = jsonParser.doubleValue.toFloat()
            return
        }
        if ("add_to_cart" == fieldName) {
            // In this and every following flag branch, an explicit JSON null sets the flag to
            // null, the same state as a missing key. Any other token is read with booleanValue.
            instance!!.showAddToCart = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("badge" == fieldName) {
            instance!!.showBadge = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("base_price" == fieldName) {
            instance!!.showBasePrice = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("base_price_per_unit" == fieldName) {
            instance!!.showBasePricePerUnit = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("category_name" == fieldName) {
            instance!!.showCategoryName = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("comparable" == fieldName) {
            instance!!.showComparisonControl = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("favorite_control" == fieldName) {
            instance!!.showFavoriteControl = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("installments_info" == fieldName) {
            instance!!.showInstallmentsInfo = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("price_per_unit" == fieldName) {
            instance!!.showPricePerUnit = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("price_without_vat" == fieldName) {
            instance!!.showPriceWithoutVat = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("review_metrics" == fieldName) {
            instance!!.showReviewMetrics = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("shop_availability" == fieldName) {
            instance!!.showShopAvailability = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("spec_summary" == fieldName) {
            instance!!.showSpecSummary = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("subtitle" == fieldName) {
            instance!!.showTextSubtitle = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("variations_indicator" == fieldName) {
            instance!!.showVariationsIndicator = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("variations_label" == fieldName) {
            instance!!.showVariationsLabel = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.booleanValue
            return
        }
        if ("variations" == fieldName) {
            // A JSON null yields the given default, null. A string value is stored as its text.
            instance!!.variations = jsonParser.getValueAsString(null)
            return
        }
        // Keys not matched above go to the RootObject mapper, which reads them into this same
        // instance.
        parentObjectMapper.parseField(instance, fieldName, jsonParser)
    }

    /**
     * writeStartAndEnd controls whether this call writes the braces. The parent call below passes
     * false, so the parent's fields land between these same braces rather than in a nested object.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: RestSkuCardLayoutElements?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jsonGenerator.writeStartObject()
        // gallery_ratio is always written, even when it still holds the 0.75f default, because the
        // property is a non-null Float. object must not be null.
        jsonGenerator.writeNumberField("gallery_ratio", `object`!!.galleryRatio)
        // Null flags are skipped rather than written as JSON null. Because parseField turns a
        // missing key into null too, a round trip preserves the value.
        if (`object`.showAddToCart != null) {
            jsonGenerator.writeBooleanField("add_to_cart", `object`.showAddToCart!!)
        }
        if (`object`.showBadge != null) {
            jsonGenerator.writeBooleanField("badge", `object`.showBadge!!)
        }
        if (`object`.showBasePrice != null) {
            jsonGenerator.writeBooleanField("base_price", `object`.showBasePrice!!)
        }
        if (`object`.showBasePricePerUnit != null) {
            jsonGenerator.writeBooleanField("base_price_per_unit", `object`.showBasePricePerUnit!!)
        }
        if (`object`.showCategoryName != null) {
            jsonGenerator.writeBooleanField("category_name", `object`.showCategoryName!!)
        }
        if (`object`.showComparisonControl != null) {
            jsonGenerator.writeBooleanField("comparable", `object`.showComparisonControl!!)
        }
        if (`object`.showFavoriteControl != null) {
            jsonGenerator.writeBooleanField("favorite_control", `object`.showFavoriteControl!!)
        }
        if (`object`.showInstallmentsInfo != null) {
            jsonGenerator.writeBooleanField("installments_info", `object`.showInstallmentsInfo!!)
        }
        if (`object`.showPricePerUnit != null) {
            jsonGenerator.writeBooleanField("price_per_unit", `object`.showPricePerUnit!!)
        }
        if (`object`.showPriceWithoutVat != null) {
            jsonGenerator.writeBooleanField("price_without_vat", `object`.showPriceWithoutVat!!)
        }
        if (`object`.showReviewMetrics != null) {
            jsonGenerator.writeBooleanField("review_metrics", `object`.showReviewMetrics!!)
        }
        if (`object`.showShopAvailability != null) {
            jsonGenerator.writeBooleanField("shop_availability", `object`.showShopAvailability!!)
        }
        if (`object`.showSpecSummary != null) {
            jsonGenerator.writeBooleanField("spec_summary", `object`.showSpecSummary!!)
        }
        if (`object`.showTextSubtitle != null) {
            jsonGenerator.writeBooleanField("subtitle", `object`.showTextSubtitle!!)
        }
        if (`object`.showVariationsIndicator != null) {
            jsonGenerator.writeBooleanField("variations_indicator", `object`.showVariationsIndicator!!)
        }
        if (`object`.showVariationsLabel != null) {
            jsonGenerator.writeBooleanField("variations_label", `object`.showVariationsLabel!!)
        }
        if (`object`.variations != null) {
            jsonGenerator.writeStringField("variations", `object`.variations)
        }
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) jsonGenerator.writeEndObject()
    }

    companion object {

        /**
         * This mapper is looked up once and shared by every parse and serialize call on this
         * class.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
    }
}

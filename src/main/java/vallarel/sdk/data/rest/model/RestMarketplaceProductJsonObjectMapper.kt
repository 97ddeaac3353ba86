/*
 * Reads and writes RestMarketplaceProduct JSON with Jackson's streaming API. It reuses the mappers
 * for category, images, sizes and assortments, and hands every key this class does not declare to
 * the BaseObject mapper. parse drives the field loop and parseField assigns each known key.
 * serialize writes this class's keys first, then appends the inherited ones inside the same
 * object. Reads into non-null properties fall back to the current value, so a null or non-scalar
 * JSON value leaves the default in place.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `RestMarketplaceProduct$$JsonObjectMapper` : JsonMapper<RestMarketplaceProduct>() {

    /**
     * Resolved once and shared by all calls; the parent mapper covers the fields declared on
     * BaseObject.
     */
    companion object {
        private val parentObjectMapper: JsonMapper<BaseObject> = LoganSquare.mapperFor(BaseObject::class.java)
        private val assortmentsInfoMapper: JsonMapper<AssortmentsInfo> = LoganSquare.mapperFor(AssortmentsInfo::class.java)
        private val skuImageMapper: JsonMapper<SkuImage> = LoganSquare.mapperFor(SkuImage::class.java)
        private val categoryMapper: JsonMapper<Category> = LoganSquare.mapperFor(Category::class.java)
        private val sizesInfoMapper: JsonMapper<SizesInfo> = LoganSquare.mapperFor(SizesInfo::class.java)
    }

    /**
     * Follows the same loop as the other mappers. It starts from an instance holding its defaults
     * and returns null when the current token is not an object start. After each field it calls
     * skipChildren, so a nested value that was not read does not leave the parser inside that
     * structure.
     */
    override fun parse(jsonParser: JsonParser): RestMarketplaceProduct? {
        val instance = RestMarketplaceProduct()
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
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Primitive fields use Jackson's coercing getters, so unusual input becomes a default instead
     * of an error. For example, "quantity_break_even": null stores 0, "pricevat": "abc" stores
     * 0.0, and "ecommerce_available": "true" stores true.
     */
    override fun parseField(instance: RestMarketplaceProduct?, fieldName: String?, jsonParser: JsonParser) {
        if ("assortments_info" == fieldName) {
            instance!!.assortmentsInfo = assortmentsInfoMapper.parse(jsonParser)
        } else if ("availability" == fieldName) {
            // A JSON null or non-scalar value gives null here, so the non-null
            // empty-string default of the Kotlin property is kept.
            instance!!.availability = jsonParser.getValueAsString(null) ?: instance!!.availability
        } else if ("category" == fieldName) {
            instance!!.category = categoryMapper.parse(jsonParser)
        } else if ("ecommerce_available" == fieldName) {
            instance!!.ecommerceAvailable = jsonParser.getValueAsBoolean()
        } else if ("formatted_pricevat" == fieldName) {
            instance!!.formattedPriceVat = jsonParser.getValueAsString(null)
        } else if ("has_shop_logo" == fieldName) {
            instance!!.hasShopLogo = jsonParser.getValueAsBoolean()
        } else if ("images" == fieldName) {
            // A non-object value makes the nested mapper return null, so the default
            // SkuImage is kept.
            instance!!.images = skuImageMapper.parse(jsonParser) ?: instance!!.images
        } else if ("max_quantity" == fieldName) {
            // An explicit null stays null, but a non-numeric string such as "abc" still becomes 0
            // through getValueAsInt. Integer.valueOf boxes the result for the nullable property.
            instance!!.maxQuantity = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) Integer.valueOf(jsonParser.getValueAsInt()) else null
        } else if ("name" == fieldName) {
            instance!!.name = jsonParser.getValueAsString(null) ?: instance!!.name
        } else if ("pricevat" == fieldName) {
            instance!!.priceVat = jsonParser.getValueAsDouble()
        } else if ("quantity_break_even" == fieldName) {
            instance!!.quantityBreakEven = jsonParser.getValueAsInt()
        } else if ("shop_id" == fieldName) {
            instance!!.shopId = jsonParser.getValueAsLong()
        } else if ("shop_logo" == fieldName) {
            instance!!.shopLogo = jsonParser.getValueAsString(null) ?: instance!!.shopLogo
        } else if ("shop_name" == fieldName) {
            instance!!.shopName = jsonParser.getValueAsString(null) ?: instance!!.shopName
        } else if ("sizes_info" == fieldName) {
            instance!!.sizesInfo = sizesInfoMapper.parse(jsonParser) ?: instance!!.sizesInfo
        } else if ("sku_id" == fieldName) {
            instance!!.skuId = jsonParser.getValueAsLong()
        } else {
            // Every key not listed above, known or unknown, reaches the BaseObject mapper with the
            // same instance and the parser on that key's value.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    /**
     * The keys of this class are written in alphabetical order, and the BaseObject fields follow
     * them.
     */
    override fun serialize(obj: RestMarketplaceProduct?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.assortmentsInfo != null) {
            jsonGenerator.writeFieldName("assortments_info")
            assortmentsInfoMapper.serialize(obj.assortmentsInfo, jsonGenerator, true)
        }
        // availability is a non-null String, so this key is written on every call, as an empty
        // string when it was never set. The same holds for name, shop_logo and shop_name, and for
        // images and sizes_info with their default objects.
        if (obj.availability != null) {
            jsonGenerator.writeStringField("availability", obj.availability)
        }
        if (obj.category != null) {
            jsonGenerator.writeFieldName("category")
            categoryMapper.serialize(obj.category, jsonGenerator, true)
        }
        // Booleans and numbers have no null state and are written on every call. For example, an
        // object parsed without shop_id still serializes "shop_id": -1.
        jsonGenerator.writeBooleanField("ecommerce_available", obj.ecommerceAvailable)
        if (obj.formattedPriceVat != null) {
            jsonGenerator.writeStringField("formatted_pricevat", obj.formattedPriceVat)
        }
        jsonGenerator.writeBooleanField("has_shop_logo", obj.hasShopLogo)
        if (obj.images != null) {
            jsonGenerator.writeFieldName("images")
            skuImageMapper.serialize(obj.images, jsonGenerator, true)
        }
        if (obj.maxQuantity != null) {
            jsonGenerator.writeNumberField("max_quantity", obj.maxQuantity!!)
        }
        if (obj.name != null) {
            jsonGenerator.writeStringField("name", obj.name)
        }
        jsonGenerator.writeNumberField("pricevat", obj.priceVat)
        jsonGenerator.writeNumberField("quantity_break_even", obj.quantityBreakEven)
        jsonGenerator.writeNumberField("shop_id", obj.shopId)
        if (obj.shopLogo != null) {
            jsonGenerator.writeStringField("shop_logo", obj.shopLogo)
        }
        if (obj.shopName != null) {
            jsonGenerator.writeStringField("shop_name", obj.shopName)
        }
        if (obj.sizesInfo != null) {
            jsonGenerator.writeFieldName("sizes_info")
            sizesInfoMapper.serialize(obj.sizesInfo, jsonGenerator, true)
        }
        jsonGenerator.writeNumberField("sku_id", obj.skuId)
        // false makes the parent add its keys into the object opened here rather than start a
        // nested one, so both sets of keys share one pair of braces.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

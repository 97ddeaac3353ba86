/*
 * Converts a Shop to and from JSON through Jackson's streaming parser and generator, in the form
 * of a LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField. parseField either fills the matching Shop property or passes unknown keys to the
 * BaseObject mapper. Nested objects and lists go to the mappers of their own types, which are
 * looked up once when this mapper is built. serialize writes Shop's fields in a fixed order, skips
 * nullable ones that are null, and then lets the BaseObject mapper append its own fields inside
 * the same JSON object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `Shop$$JsonObjectMapper` : JsonMapper<Shop>() {
    /**
     * Handles the keys Shop inherits from BaseObject. It is the fallback for unmatched keys in
     * parseField, and serialize calls it with writeStartAndEnd false so its fields land in the
     * object this mapper already opened.
     */
    private val parentObjectMapper =
        LoganSquare.mapperFor(BaseObject::class.java)
    private val restShopStorefrontMapper =
        LoganSquare.mapperFor(RestShopStorefront::class.java)
    private val paymentMethodsMapper =
        LoganSquare.mapperFor(PaymentMethods::class.java)
    private val shopExtraInfoMapper =
        LoganSquare.mapperFor(ShopExtraInfo::class.java)
    private val restBadgeMapper =
        LoganSquare.mapperFor(RestBadge::class.java)
    private val shopServiceMapper =
        LoganSquare.mapperFor(ShopService::class.java)
    private val shippingMapper =
        LoganSquare.mapperFor(Shipping::class.java)

    override fun parse(jp: JsonParser): Shop? {
        // The instance starts from the constructor defaults, so keys absent from the JSON keep
        // them. For example, a missing "name" stays "" and a missing "has_logo" stays false.
        val instance = Shop()
        // At the very start of a stream the parser has no current token yet, so it is moved onto
        // the first one before the START_OBJECT check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // For a non-object value such as an array, skipChildren jumps past its contents so the
            // caller's parser stays aligned; a scalar or null is left as is. Either way the result
            // is null.
            jp.skipChildren()
            return null
        }
        // Each pass lands on a field name, reads it, then advances to the value so parseField
        // always starts on the value token. The loop ends on this object's END_OBJECT.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on the START_OBJECT or START_ARRAY of a value it did
            // not consume, such as an unknown key the parent mapper ignores, this skips to the
            // matching end so the next key is read correctly. After a scalar or a nested mapper's
            // parse, it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: Shop,
        fieldName: String?,
        jp: JsonParser,
    ) {
        // Keys are matched exactly and case-sensitively; the first matching branch wins.
        when {
            "advertising_badge" == fieldName -> {
                instance.advertisingBadge = restBadgeMapper.parse(jp)
            }

            "shop_badge" == fieldName -> {
                instance.shopBadge = restBadgeMapper.parse(jp)
            }

            "brand_booster" == fieldName -> {
                // brandBooster is non-nullable, so a JSON null or non-boolean value ends up as
                // Jackson's default of false instead of null.
                instance.brandBooster = jp.getValueAsBoolean()
            }

            "company_name" == fieldName -> {
                // getValueAsString(null) yields null for a JSON null or for an object or array
                // token, which suits the nullable companyName.
                instance.companyName = jp.getValueAsString(null)
            }

            "contactmail" == fieldName -> {
                instance.contactEmail = jp.getValueAsString(null)
            }

            "description" == fieldName -> {
                instance.description = jp.getValueAsString(null)
            }

            "extra_info" == fieldName -> {
                instance.extraInfo = shopExtraInfoMapper.parse(jp)
            }

            "has_logo" == fieldName -> {
                // A JSON null is kept as null rather than false, so serialize later omits
                // "has_logo" instead of writing false. The same pattern is used for
                // has_pickup_points, pro_seller and store_pickup.
                instance.hasLogo = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
            }

            "has_pickup_points" == fieldName -> {
                instance.hasPickupPoints = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
            }

            "headquarter_address" == fieldName -> {
                instance.headquarterAddress = jp.getValueAsString(null)
            }

            "image_url" == fieldName -> {
                instance.imageUrl = jp.getValueAsString(null)
            }

            "checklist" == fieldName -> {
                // Any non-array value, including JSON null, sets checklist to null and replaces
                // the default empty list.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<String>()
                    // The loop stops on this array's own END_ARRAY, leaving the parser there for
                    // the skipChildren in parse.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(jp.getValueAsString(null))
                    }
                    instance.checklist = list
                } else {
                    instance.checklist = null
                }
            }

            "latest_reviews_count" == fieldName -> {
                // getValueAsInt falls back to 0 for null or non-numeric values, which matches the
                // field's default.
                instance.latestReviewsCount = jp.getValueAsInt()
            }

            "legal_disclaimer" == fieldName -> {
                instance.legalDisclaimer = jp.getValueAsString(null)
            }

            "name" == fieldName -> {
                instance.name = jp.getValueAsString(null)
            }

            "payment_methods" == fieldName -> {
                instance.paymentMethods = paymentMethodsMapper.parse(jp)
            }

            "phone" == fieldName -> {
                instance.phone = jp.getValueAsString(null)
            }

            "pro_seller" == fieldName -> {
                instance.proSeller = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
            }

            "review_score" == fieldName -> {
                // getValueAsDouble likewise falls back to 0.0 for null or non-numeric values.
                instance.reviewScore = jp.getValueAsDouble()
            }

            "shop_services" == fieldName -> {
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    val list = ArrayList<ShopService>()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed by the ShopService mapper, which consumes that
                        // element's whole object before the next nextToken.
                        list.add(shopServiceMapper.parse(jp))
                    }
                    instance.shopServices = list
                } else {
                    instance.shopServices = null
                }
            }

            "shipping" == fieldName -> {
                instance.shipping = shippingMapper.parse(jp)
            }

            "store_pickup" == fieldName -> {
                instance.storePickup = if (jp.getCurrentToken() !== JsonToken.VALUE_NULL) jp.getValueAsBoolean() else null
            }

            "storefront" == fieldName -> {
                instance.storefront = restShopStorefrontMapper.parse(jp)
            }

            "suppliers_register" == fieldName -> {
                instance.suppliersRegister = jp.getValueAsString(null)
            }

            "suppliers_register_title" == fieldName -> {
                instance.suppliersRegisterTitle = jp.getValueAsString(null)
            }

            else -> {
                // Keys Shop does not know are offered to the BaseObject mapper, so inherited
                // fields such as the object id get filled through it.
                parentObjectMapper.parseField(instance, fieldName, jp)
            }
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, which lets an enclosing mapper
     * embed them in an object it already opened.
     */
    override fun serialize(
        instance: Shop,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null nullable fields are left out entirely rather than written as JSON null.
        if (instance.advertisingBadge != null) {
            jsonGenerator.writeFieldName("advertising_badge")
            restBadgeMapper.serialize(instance.advertisingBadge, jsonGenerator, true)
        }

        if (instance.shopBadge != null) {
            jsonGenerator.writeFieldName("shop_badge")
            restBadgeMapper.serialize(instance.shopBadge, jsonGenerator, true)
        }
        // brandBooster, latest_reviews_count and review_score are non-nullable, so they are
        // written on every call, even at their defaults.
        jsonGenerator.writeBooleanField("brand_booster", instance.brandBooster)
        if (instance.companyName != null) {
            jsonGenerator.writeStringField("company_name", instance.companyName)
        }
        if (instance.contactEmail != null) {
            jsonGenerator.writeStringField("contactmail", instance.contactEmail)
        }
        if (instance.description != null) {
            jsonGenerator.writeStringField("description", instance.description)
        }
        if (instance.extraInfo != null) {
            jsonGenerator.writeFieldName("extra_info")
            shopExtraInfoMapper.serialize(instance.extraInfo, jsonGenerator, true)
        }
        if (instance.hasLogo != null) {
            jsonGenerator.writeBooleanField("has_logo", instance.hasLogo!!)
        }
        if (instance.hasPickupPoints != null) {
            jsonGenerator.writeBooleanField("has_pickup_points", instance.hasPickupPoints!!)
        }
        if (instance.headquarterAddress != null) {
            jsonGenerator.writeStringField("headquarter_address", instance.headquarterAddress)
        }
        if (instance.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", instance.imageUrl)
        }
        if (instance.checklist != null) {
            jsonGenerator.writeFieldName("checklist")
            jsonGenerator.writeStartArray()
            for (`object` in instance.checklist!!) {
                if (`object` != null) {
                    jsonGenerator.writeString(`object`)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("latest_reviews_count", instance.latestReviewsCount)
        if (instance.legalDisclaimer != null) {
            jsonGenerator.writeStringField("legal_disclaimer", instance.legalDisclaimer)
        }
        if (instance.name != null) {
            jsonGenerator.writeStringField("name", instance.name)
        }
        if (instance.paymentMethods != null) {
            jsonGenerator.writeFieldName("payment_methods")
            paymentMethodsMapper.serialize(instance.paymentMethods, jsonGenerator, true)
        }
        if (instance.phone != null) {
            jsonGenerator.writeStringField("phone", instance.phone)
        }
        if (instance.proSeller != null) {
            jsonGenerator.writeBooleanField("pro_seller", instance.proSeller!!)
        }
        jsonGenerator.writeNumberField("review_score", instance.reviewScore)
        if (instance.shopServices != null) {
            jsonGenerator.writeFieldName("shop_services")
            jsonGenerator.writeStartArray()
            // Null entries in shopServices are dropped, so the JSON array can be shorter than the
            // list. For example, [a, null, b] is written as two objects.
            for (`object` in instance.shopServices!!) {
                if (`object` != null) {
                    shopServiceMapper.serialize(`object`, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (instance.shipping != null) {
            jsonGenerator.writeFieldName("shipping")
            shippingMapper.serialize(instance.shipping, jsonGenerator, true)
        }
        if (instance.storePickup != null) {
            jsonGenerator.writeBooleanField("store_pickup", instance.storePickup!!)
        }
        if (instance.storefront != null) {
            jsonGenerator.writeFieldName("storefront")
            restShopStorefrontMapper.serialize(instance.storefront, jsonGenerator, true)
        }
        if (instance.suppliersRegister != null) {
            jsonGenerator.writeStringField("suppliers_register", instance.suppliersRegister)
        }
        if (instance.suppliersRegisterTitle != null) {
            jsonGenerator.writeStringField("suppliers_register_title", instance.suppliersRegisterTitle)
        }
        // The BaseObject fields are written last and with false, so they join this object and come
        // before its closing brace.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes the JSON for a coupon redemption onto RestCouponRedemption, using the keys
 * coupons_list, description, background_image, manual_redemption and submit_button. parse walks
 * the object token by token and hands each key to parseField, which passes nested values to the
 * mappers held in the companion object. serialize writes the same keys back in a fixed order and
 * leaves out null values. The key names in parseField and serialize must match each other and the
 * @JsonField names on the model.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText

class `RestCouponRedemption$$JsonObjectMapper` : JsonMapper<RestCouponRedemption>() {
    companion object {
        /**
         * Each nested mapper is looked up once, when the companion object is initialized, and is
         * reused for every parse and serialize call.
         */
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTMANUALCOUPONREDEMPTION__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestManualCouponRedemption::class.java
            )
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestText::class.java
            )
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestButton::class.java
            )
        private val VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestIcon::class.java
            )
        private val VALLAREL_SDK_DATA_REST_MODEL_RESTECOMMERCECARTCOUPONITEM__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                RestEcommerceCartCouponItem::class.java
            )
    }

    override fun parse(jp: JsonParser): RestCouponRedemption? {
        val instance = RestCouponRedemption()
        // A fresh parser has no current token yet, so it is advanced once. When an enclosing
        // mapper calls this, the parser already sits on the first token of this value.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object, such as a JSON null in place of the whole redemption,
        // is skipped and gives null instead of an empty instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads one key, moves onto its value and lets parseField consume that value.
        // The loop stops at the closing brace of this object.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // After a nested object has been parsed, the parser sits on that object's END_OBJECT,
            // where skipChildren does nothing. For an unknown key whose value is an object or an
            // array, skipChildren skips the whole value, so the next nextToken lands on the
            // following key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RestCouponRedemption, fieldName: String?, jp: JsonParser) {
        if ("coupons_list" == fieldName) {
            // A JSON null or any other value that is not an array goes to the else branch. A key
            // that is missing never reaches this point and keeps the constructor default.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val coupons = arrayListOf<RestEcommerceCartCouponItem?>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val coupon: RestEcommerceCartCouponItem? =
                        VALLAREL_SDK_DATA_REST_MODEL_RESTECOMMERCECARTCOUPONITEM__JSONOBJECTMAPPER.parse(
                            jp
                        )
                    // Elements that are not objects, such as null or a string, come back from the
                    // item mapper as null and stay in the list as null entries. The list length
                    // therefore matches the JSON array.
                    coupons.add(coupon)
                }
                instance.coupons = coupons
            } else {
                // The coupon list is non-null, so a missing list means no coupons
                instance.coupons = emptyList()
            }
        } else if ("description" == fieldName) {
            instance.description = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.parse(
                jp
            )
        } else if ("background_image" == fieldName) {
            instance.image =
                VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.parse(
                    jp
                )
        } else if ("manual_redemption" == fieldName) {
            instance.manualRedemption =
                VALLAREL_SDK_DATA_REST_MODEL_RESTMANUALCOUPONREDEMPTION__JSONOBJECTMAPPER.parse(
                    jp
                )
        } else if ("submit_button" == fieldName) {
            instance.submitButton = VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER
                .parse(jp)
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written and the caller supplies the
     * surrounding braces.
     */
    override fun serialize(
        obj: RestCouponRedemption,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val coupons: Collection<RestEcommerceCartCouponItem?>? = obj.coupons
        if (coupons != null) {
            jsonGenerator.writeFieldName("coupons_list")
            jsonGenerator.writeStartArray()
            for (coupon: RestEcommerceCartCouponItem? in coupons) {
                // Null entries are dropped instead of written as null, so a parsed [a, null] is
                // written back as a one-element array.
                if (coupon != null) {
                    VALLAREL_SDK_DATA_REST_MODEL_RESTECOMMERCECARTCOUPONITEM__JSONOBJECTMAPPER.serialize(
                        coupon,
                        jsonGenerator,
                        true
                    )
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (obj.description != null) {
            jsonGenerator.writeFieldName("description")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTTEXT__JSONOBJECTMAPPER.serialize(
                obj.description,
                jsonGenerator,
                true
            )
        }
        if (obj.image != null) {
            jsonGenerator.writeFieldName("background_image")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTICON__JSONOBJECTMAPPER.serialize(
                obj.image,
                jsonGenerator,
                true
            )
        }
        if (obj.manualRedemption != null) {
            jsonGenerator.writeFieldName("manual_redemption")
            VALLAREL_SDK_DATA_REST_MODEL_RESTMANUALCOUPONREDEMPTION__JSONOBJECTMAPPER.serialize(
                obj.manualRedemption,
                jsonGenerator,
                true
            )
        }
        if (obj.submitButton != null) {
            jsonGenerator.writeFieldName("submit_button")
            VALLAREL_SDK_DATA_REST_MODEL_COMPONENTS_RESTBUTTON__JSONOBJECTMAPPER.serialize(
                obj.submitButton,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

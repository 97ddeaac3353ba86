/*
 * Maps ResponseCouponModal to and from a JSON object with Jackson's streaming API.
 * "coupon_redemption" is read and written through the RestCouponRedemption mapper. Other keys are
 * delegated to the Response mapper, so one pass covers both the subclass field and the inherited
 * ones.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.RestCouponRedemption

class `ResponseCouponModal$$JsonObjectMapper` : JsonMapper<ResponseCouponModal>() {
    companion object {
        /**
         * Shared by all calls and held in the companion, so the lookup happens once.
         */
        private val parentObjectMapper: JsonMapper<Response> = LoganSquare.mapperFor(Response::class.java)
        private val restCouponRedemptionMapper: JsonMapper<RestCouponRedemption> = LoganSquare.mapperFor(RestCouponRedemption::class.java)
    }

    override fun parse(jsonParser: JsonParser): ResponseCouponModal? {
        val instance = ResponseCouponModal()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A top-level value that is not an object, such as JSON null, is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)

            // Keeps the loop on key boundaries when an unhandled object or array value was not
            // consumed.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseCouponModal, fieldName: String, jsonParser: JsonParser) {
        when {
            "coupon_redemption" == fieldName -> instance.couponRedemption = restCouponRedemptionMapper.parse(jsonParser)
            else -> {
                parentObjectMapper.parseField(instance, fieldName, jsonParser)
            }
        }
    }

    override fun serialize(instance: ResponseCouponModal, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val `object` = instance.couponRedemption
        if (`object` != null) {
            jsonGenerator.writeFieldName("coupon_redemption")
            restCouponRedemptionMapper.serialize(`object`, jsonGenerator, true)
        }
        // Parent keys come after coupon_redemption within the same object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

/*
 * Reads and writes RestLockerPickupOrDelivery with the same token walk as the locker order mapper.
 * It passes every key it does not own to the RootObject mapper, so inherited fields fill the same
 * instance. When serializing, RootObject's fields are written inside the same JSON object, after
 * this class's own non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RestLockerPickupOrDelivery$$JsonObjectMapper` : JsonMapper<RestLockerPickupOrDelivery>() {

    override fun parse(jp: JsonParser?): RestLockerPickupOrDelivery? {
        val instance = RestLockerPickupOrDelivery()
        if (jp!!.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value, such as JSON null, yields null instead of an instance.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // skipChildren after each field steps over an object or array value that the field handler
        // left unread.
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val currentName = jp.currentName
            jp.nextToken()
            parseField(instance, currentName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: RestLockerPickupOrDelivery?,
        fieldName: String?,
        jp: JsonParser?
    ) {
        if ("auth" == fieldName) {
            // Only an array builds the auth list; JSON null or any other value sets it to null,
            // and an empty array gives an empty list.
            if (jp!!.currentToken == JsonToken.START_ARRAY) {
                val pickupAuthsToReturn = arrayListOf<LockerPickupAuth>()
                while ((jp.nextToken()) !== JsonToken.END_ARRAY) {
                    val pickupAuth = lockerPickupAuthMapper.parse(jp)

                    pickupAuthsToReturn.add(pickupAuth)
                }
                instance!!.auth = pickupAuthsToReturn
            } else {
                instance!!.auth = null
            }
        } else if ("compartment_id" == fieldName) {
            // JSON null keeps the id null; other values go through getValueAsInt, which yields 0
            // for non-numeric text.
            instance!!.compartmentId = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        } else if ("parcel_id" == fieldName) {
            instance!!.parcelId = if (jp!!.currentToken != JsonToken.VALUE_NULL) jp.getValueAsInt() else null
        } else if ("piece_id" == fieldName) {
            instance!!.pieceId = jp!!.getValueAsString(null)
        } else if ("token" == fieldName) {
            instance!!.token = jp!!.getValueAsString(null)
        } else {
            // Unowned keys, including unknown ones, are left to the RootObject mapper to assign or
            // ignore.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        delivery: RestLockerPickupOrDelivery?,
        generator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator!!.writeStartObject()
        }

        if (delivery!!.auth != null) {
            generator!!.writeFieldName("auth")
            generator.writeStartArray()
            for (element in delivery.auth!!) {
                if (element != null) {
                    lockerPickupAuthMapper.serialize(element, generator, true)
                }
            }
            generator.writeEndArray()
        }

        if (delivery.compartmentId != null) {
            generator!!.writeNumberField("compartment_id", delivery.compartmentId!!)
        }

        if (delivery.parcelId != null) {
            generator!!.writeNumberField("parcel_id", delivery.parcelId!!)
        }

        if (delivery.pieceId != null) {
            generator!!.writeStringField("piece_id", delivery.pieceId)
        }

        if (delivery.token != null) {
            generator!!.writeStringField("token", delivery.token)
        }

        // Passing false makes the RootObject mapper add its fields to the object already open here
        // rather than to a nested one, so this call must stay between the start and end writes.
        parentObjectMapper.serialize(delivery, generator, false)

        if (writeStartAndEnd) {
            generator!!.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once and shared by every call.
         */
        private val parentObjectMapper: JsonMapper<RootObject> =
            LoganSquare.mapperFor(RootObject::class.java)

        private val lockerPickupAuthMapper: JsonMapper<LockerPickupAuth> =
            LoganSquare.mapperFor(LockerPickupAuth::class.java)
    }
}

/*
 * Converts ShopLocation to and from JSON using Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse builds an empty instance, then walks the object's fields and
 * passes each one to parseField. parseField fills the matching property or forwards unknown names
 * to the BaseObject mapper. serialize writes this class's fields, then lets that same parent
 * mapper add its own fields inside the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

internal class `ShopLocation$$JsonObjectMapper` : JsonMapper<ShopLocation>() {

    /**
     * If the value is not an object, such as a JSON null or an array, it is skipped and null is
     * returned. In the loop the parser sits on the field name, so nextToken moves to the value
     * before parseField reads it. skipChildren then passes over any nested value left unread, and
     * does nothing on scalars or on an already-closed array.
     */
    override fun parse(jp: JsonParser): ShopLocation? {
        val instance = ShopLocation()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ShopLocation, fieldName: String?, jp: JsonParser) {
        // A JSON null for lat or lng keeps the property null. Any other token goes through
        // getValueAsDouble, which gives 0.0 when it can't convert. Unconvertible flags become
        // false.
        when (fieldName) {
            "full_address" ->
                instance.fullAddress = jp.getValueAsString(null)
            "info" ->
                instance.info = jp.getValueAsString(null)
            "lat" ->
                instance.lat = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getValueAsDouble()
            "lng" ->
                instance.lng = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getValueAsDouble()
            "phones" -> {
                // Every element is read up to END_ARRAY, so the later skipChildren has nothing to
                // skip. Any non-array value, including null, clears phones.
                if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                    val collection = ArrayList<String>()
                    while (jp.nextToken() !== JsonToken.END_ARRAY) {
                        collection.add(jp.getValueAsString(null))
                    }
                    instance.phones = collection
                } else
                    instance.phones = null
            }
            "pickup_point" ->
                instance.pickupPoint = jp.getValueAsBoolean()
            "store" ->
                instance.store = jp.getValueAsBoolean()
            else ->
                parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            instance: ShopLocation,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.fullAddress != null) {
            jgen.writeStringField("full_address", instance.fullAddress)
        }
        if (instance.info != null) {
            jgen.writeStringField("info", instance.info)
        }
        if (instance.lat != null) {
            jgen.writeNumberField("lat", instance.lat!!)
        }
        if (instance.lng != null) {
            jgen.writeNumberField("lng", instance.lng!!)
        }
        val lphones = instance.phones
        if (lphones != null) {
            jgen.writeArrayFieldStart("phones")
            for (phonesItem in lphones) {
                if (phonesItem != null) {
                    jgen.writeString(phonesItem)
                }
            }
            jgen.writeEndArray()
        }
        jgen.writeBooleanField("pickup_point", instance.pickupPoint)
        jgen.writeBooleanField("store", instance.store)
        // false makes the parent add its fields to this object instead of opening a new one. It
        // must run before writeEndObject.
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(BaseObject::class.java)
    }
}

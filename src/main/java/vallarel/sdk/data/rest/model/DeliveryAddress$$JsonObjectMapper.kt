/*
 * Reads and writes DeliveryAddress JSON. parse iterates over the object's keys, and parseField
 * maps address_id, label and zip onto string properties. Any other key is sent to the RootObject
 * mapper. serialize writes those three properties when they are non-null, then the inherited
 * fields, all inside one object. DeliveryPromise's mapper uses this mapper for its selected
 * address and for each entry of its address list.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `DeliveryAddress$$JsonObjectMapper` : JsonMapper<DeliveryAddress>() {


    /**
     * Superclass mapper, used for keys this class does not declare and for writing inherited
     * fields.
     */
    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)

    @Throws(IOException::class)
    override fun parse(p: JsonParser): DeliveryAddress? {
        val instance = DeliveryAddress()
        if (p.currentToken == null) {
            p.nextToken()
        }

        // A non-object value, such as null in an address array, is skipped and gives null.
        if (p.currentToken != JsonToken.START_OBJECT) {
            p.skipChildren()
            return null
        }

        while (p.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = p.currentName
            p.nextToken()
            parseField(instance, fieldName, p)
            p.skipChildren()
        }

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: DeliveryAddress, fieldName: String?, p: JsonParser) {
        if ("address_id".equals(fieldName)) {
            instance.addressId = p.getValueAsString(null)
        } else if ("label".equals(fieldName)) {
            // The JSON key label is stored in addressLabel; nothing in this class is named label.
            instance.addressLabel = p.getValueAsString(null)
        } else if ("zip".equals(fieldName)) {
            instance.zip = p.getValueAsString(null)
        } else {
            // Unknown keys fall through to the parent; whatever it leaves unconsumed is skipped by
            // the loop in parse.
            parentObjectMapper.parseField(instance, fieldName, p)
        }
    }

    @Throws(IOException::class)
    override fun serialize(deliveryAddress: DeliveryAddress, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }

        // Null properties are left out of the output rather than written as JSON null, so when the
        // JSON is read again they stay null.
        if (deliveryAddress.addressId != null) {
            g.writeStringField("address_id", deliveryAddress.addressId)
        }

        if (deliveryAddress.addressLabel != null) {
            g.writeStringField("label", deliveryAddress.addressLabel)
        }

        if (deliveryAddress.zip != null) {
            g.writeStringField("zip", deliveryAddress.zip)
        }

        // Passing false keeps the parent's fields inside this object's braces.
        parentObjectMapper.serialize(deliveryAddress, g, false)

        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }


}

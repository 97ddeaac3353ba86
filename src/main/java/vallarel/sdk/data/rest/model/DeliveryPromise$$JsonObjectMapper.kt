/*
 * Reads and writes DeliveryPromise JSON. parseField turns the addresses array into a list by
 * running the DeliveryAddress mapper on each element. It parses selected_address with the same
 * mapper, reads the label as a string and passes other keys to the RootObject mapper. serialize
 * writes the list, the label and the selected address when each is present, then the inherited
 * fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `DeliveryPromise$$JsonObjectMapper` : JsonMapper<DeliveryPromise>() {

    private val parentObjectMapper: JsonMapper<RootObject> = LoganSquare.mapperFor<RootObject>(RootObject::class.java)
    /**
     * Shared by the list elements and the selected address, so both use the same key names.
     */
    private val deliveryAddressMapper: JsonMapper<DeliveryAddress> = LoganSquare.mapperFor<DeliveryAddress>(DeliveryAddress::class.java)

    @Throws(IOException::class)
    override fun parse(p: JsonParser): DeliveryPromise? {
        val instance = DeliveryPromise()
        if (p.currentToken == null) {
            p.nextToken()
        }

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
    override fun parseField(instance: DeliveryPromise, fieldName: String?, p: JsonParser) {
        if ("addresses".equals(fieldName)) {
            // The value must be an array; the parser is positioned on the field's value when
            // parseField is called.
            if (p.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<DeliveryAddress>()
                // Each pass leaves the parser on an element's first token. The address mapper
                // reads an object element up to its END_OBJECT, so the next nextToken reaches the
                // following element or END_ARRAY.
                while (p.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object, such as null, parses to null and is still
                    // added; toCartPromise later removes those with filterNotNull.
                    collection.add(deliveryAddressMapper.parse(p))
                }
                instance.addresses = collection
            } else {
                // A non-array value, JSON null included, sets the list to null rather than to an
                // empty list.
                instance.addresses = null
            }
        } else if ("expected_delivery_on_label".equals(fieldName)) {
            instance.expectedDeliveryOnLabel = p.getValueAsString(null)
        } else if ("selected_address".equals(fieldName)) {
            instance.selectedAddress = deliveryAddressMapper.parse(p)
        } else {
            parentObjectMapper.parseField(instance, fieldName, p)
        }
    }

    @Throws(IOException::class)
    override fun serialize(deliveryPromise: DeliveryPromise, g: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            g.writeStartObject()
        }

        // A null list is left out entirely, while an empty list is written as [].
        deliveryPromise.addresses?.let {
            g.writeFieldName("addresses")
            g.writeStartArray()
            for (addressesElement in it) {
                // Null elements are skipped, so the written array can be shorter than the list.
                addressesElement?.let {
                    deliveryAddressMapper.serialize(it, g, true)
                }
            }
            g.writeEndArray()
        }

        if (deliveryPromise.expectedDeliveryOnLabel != null) {
            g.writeStringField("expected_delivery_on_label", deliveryPromise.expectedDeliveryOnLabel)
        }

        // The selected address is written as its own nested object only when present.
        if (deliveryPromise.selectedAddress != null) {
            g.writeFieldName("selected_address")
            deliveryAddressMapper.serialize(deliveryPromise.selectedAddress!!, g, true)
        }

        // Inherited fields go inside the same object because writeStartAndEnd is false.
        parentObjectMapper.serialize(deliveryPromise, g, false)

        if (writeStartAndEnd) {
            g.writeEndObject()
        }
    }


}

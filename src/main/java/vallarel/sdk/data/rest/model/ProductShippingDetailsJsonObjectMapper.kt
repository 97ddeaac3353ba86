/*
 * Maps ProductShippingDetails to and from JSON. parse checks for an object and feeds each field to
 * parseField, which sets the matching property or defers to the RootObject mapper. serialize
 * writes only the non-null properties, then the parent's fields, all in the same object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import java.io.IOException

class `ProductShippingDetails$$JsonObjectMapper` : JsonMapper<ProductShippingDetails>()  {

	companion object {
		private val parentObjectMapper = LoganSquare.mapperFor<RootObject>(RootObject::class.java!!)
	}
	 @Throws(IOException::class)
    override fun parse(jsonParser: com.fasterxml.jackson.core.JsonParser): ProductShippingDetails? {
        val productShippingDetails : ProductShippingDetails = ProductShippingDetails()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, JSON null included, is skipped and gives null.
        if (jsonParser.getCurrentToken() !== com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(productShippingDetails, fieldName, jsonParser)
            // Discards any object or array value that parseField left unread, for example under a
            // cost key, before moving to the next name.
            jsonParser.skipChildren()
        }
        return productShippingDetails
    }
	 @Throws(IOException::class)
    override fun parseField(productShippingDetails : ProductShippingDetails, fieldName: String?, jsonParser: com.fasterxml.jackson.core.JsonParser) {
	if ("num_of_items".equals(fieldName)) {
		// An explicit null gives null; a string such as "3" makes getIntValue throw, since it
		// reads only numeric tokens.
		productShippingDetails.numOfItems = if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL) jsonParser.getIntValue() else null

	} else if ("products_cost".equals(fieldName)) {
		// getValueAsString turns scalars into text, so 12.5 becomes "12.5" and true becomes
		// "true"; JSON null, an object or an array gives the default null.
		productShippingDetails.productsCost = jsonParser.getValueAsString(null)
	} else if ("shipping_cost".equals(fieldName)) {
		productShippingDetails.shippingCost = jsonParser.getValueAsString(null)
	} else if ("shipping_cost_after_discount".equals(fieldName)) {
		productShippingDetails.shippingCostAfterDiscount = jsonParser.getValueAsString(null)
	} else if ("shop_name".equals(fieldName)) {
		productShippingDetails.shopName = jsonParser.getValueAsString(null)
	} else if ("weight".equals(fieldName)) {
		productShippingDetails.weight = jsonParser.getValueAsString(null)
	} else {
		parentObjectMapper.parseField(productShippingDetails, fieldName, jsonParser)
	}}
	 @Throws(IOException::class)
    override fun serialize(productShippingDetails : ProductShippingDetails, jsonGenerator: com.fasterxml.jackson.core.JsonGenerator, writeStartAndEnd : Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

		// A null property produces no key at all, and parsing that output back leaves the field
		// null.
		if (productShippingDetails.numOfItems != null) {
			jsonGenerator.writeNumberField("num_of_items",productShippingDetails.numOfItems!!)
		}
		if (productShippingDetails.productsCost != null) {
			jsonGenerator.writeStringField("products_cost",productShippingDetails.productsCost)
		}
		if (productShippingDetails.shippingCost != null) {
			jsonGenerator.writeStringField("shipping_cost",productShippingDetails.shippingCost)
		}
		if (productShippingDetails.shippingCostAfterDiscount != null) {
			jsonGenerator.writeStringField("shipping_cost_after_discount",productShippingDetails.shippingCostAfterDiscount)
		}
		if (productShippingDetails.shopName != null) {
			jsonGenerator.writeStringField("shop_name",productShippingDetails.shopName)
		}
		if (productShippingDetails.weight != null) {
			jsonGenerator.writeStringField("weight",productShippingDetails.weight)
		}
		// Runs last with writeStartAndEnd false, so RootObject fields are added inside this object
		// after the shipping keys.
		parentObjectMapper.serialize(productShippingDetails, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}

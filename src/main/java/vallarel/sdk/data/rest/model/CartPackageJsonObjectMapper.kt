/*
 * Reads and writes CartPackage JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks the object's fields and hands each one to
 * parseField. parseField keeps scalar values as strings and passes nested objects and arrays to
 * mappers that the companion object looks up once. serialize writes only the non-null properties,
 * under the same JSON names that parse reads, and adds the object's braces only when asked to.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton

internal class `CartPackage$$JsonObjectMapper` : JsonMapper<CartPackage>() {
	// region parse
	override fun parse(parser: JsonParser): CartPackage? {
		val cp = CartPackage()
		// A fresh parser has no current token yet, so it is moved forward once. A parser already
		// sitting on this object's START_OBJECT is used as it is.
		if (parser.currentToken == null) {
			parser.nextToken()
		}
		// A value that is not an object, such as JSON null or an array, is skipped and gives null
		// instead of an empty CartPackage.
		if (parser.currentToken != JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = parser.currentName
			// Moves from the field name onto its value, so parseField starts on the value's first
			// token.
			parser.nextToken()
			parseField(cp, fieldName, parser)
			// For an unknown field holding an object or array, this skips the whole value. After
			// parseField has read a value, the parser sits on a scalar or a closing token, and
			// skipChildren does nothing.
			parser.skipChildren()
		}
		return cp
	}

	override fun parseField(cp: CartPackage, fieldName: String?, parser: JsonParser) {
		if ("progress_bar_info" == fieldName) {
			cp.progressBarInfo = restCartPackageProgressBarInfoMapper.parse(parser)
		} else if ("storefront" == fieldName) {
			cp.storefront = restShopStorefrontMapper.parse(parser)
		} else if ("delivery_details" == fieldName) {
			cp.deliveryDetails = restCartPackageDeliveryDetailsMapper.parse(parser)
		} else if ("id" == fieldName) {
			// getValueAsString(null) gives a number such as 42 as "42", and gives null for JSON
			// null or for an object or array.
			cp.id = parser.getValueAsString(null)
		} else if ("items" == fieldName) {
			if (parser.currentToken == JsonToken.START_ARRAY) {
				val list: MutableList<CartLineItem> = ArrayList()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					// The element mapper starts on the element's first token and leaves the parser
					// on its last token, so the next nextToken reaches the following element or
					// END_ARRAY.
					val value = cartLineItemMapper.parse(parser)
					list.add(value)
				}
				cp.items = list
			} else {
				cp.items = null
			}
		} else if ("options" == fieldName) {
			if (parser.currentToken == JsonToken.START_ARRAY) {
				val list: MutableList<RestCartPackageOption?> = ArrayList()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val value = restCartPackageOptionMapper.parse(parser)
					list.add(value)
				}
				cp.options = list
			} else {
				cp.options = null
			}
		} else if ("see_more_products" == fieldName) {
			cp.seeMoreProducts = restButtonMapper.parse(parser)
		} else if ("shop_name" == fieldName) {
			cp.shopName = parser.getValueAsString(null)
		} else if ("time_limit" == fieldName) {
			cp.timeLimit = parser.getValueAsString(null)
		}
	}
	// endregion parse

	// region serialize
	override fun serialize(cp: CartPackage?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.writeStartObject()
		}
		// The `!!` makes a null package throw instead of writing an empty object.
		if (cp!!.progressBarInfo != null) {
			generator.writeFieldName("progress_bar_info")
			// Nested values are written with writeStartAndEnd set to true, so each one gets its
			// own braces after its field name.
			restCartPackageProgressBarInfoMapper.serialize(cp.progressBarInfo, generator, true)
		}
		if (cp.storefront != null) {
			generator.writeFieldName("storefront")
			restShopStorefrontMapper.serialize(cp.storefront, generator, true)
		}
		if (cp.deliveryDetails != null) {
			generator.writeFieldName("delivery_details")
			restCartPackageDeliveryDetailsMapper.serialize(cp.deliveryDetails, generator, true)
		}
		if (cp.id != null) {
			generator.writeStringField("id", cp.id)
		}
		if (cp.items != null) {
			generator.writeFieldName("items")
			generator.writeStartArray()
			for (element in cp.items!!) {
				// Null elements are left out of the array that is written.
				if (element != null) {
					cartLineItemMapper.serialize(element, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (cp.options != null) {
			generator.writeFieldName("options")
			generator.writeStartArray()
			for (element in cp.options!!) {
				if (element != null) {
					restCartPackageOptionMapper.serialize(element, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (cp.seeMoreProducts != null) {
			generator.writeFieldName("see_more_products")
			restButtonMapper.serialize(cp.seeMoreProducts, generator, true)
		}
		if (cp.shopName != null) {
			generator.writeStringField("shop_name", cp.shopName)
		}
		if (cp.timeLimit != null) {
			generator.writeStringField("time_limit", cp.timeLimit)
		}
		if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}
	// endregion serialize

	companion object {
		/**
		 * Looked up once for the class and shared by every parse and serialize call.
		 */
		private val restCartPackageOptionMapper = LoganSquare.mapperFor(RestCartPackageOption::class.java)
		private val restShopStorefrontMapper = LoganSquare.mapperFor(RestShopStorefront::class.java)
		private val cartLineItemMapper = LoganSquare.mapperFor(CartLineItem::class.java)
		private val restCartPackageDeliveryDetailsMapper =
			LoganSquare.mapperFor(RestCartPackageDeliveryDetails::class.java)
		private val restButtonMapper = LoganSquare.mapperFor(RestButton::class.java)
		private val restCartPackageProgressBarInfoMapper =
			LoganSquare.mapperFor(RestCartPackageProgressBarInfo::class.java)
	}
}

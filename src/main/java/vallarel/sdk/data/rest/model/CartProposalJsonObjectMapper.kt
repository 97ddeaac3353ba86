/*
 * Reads and writes CartProposal JSON in the same streaming way as the package mapper, and chains
 * to the CartInfoType mapper for the inherited properties. parseField handles the proposal's own
 * keys and passes every other key to the parent's parseField. serialize writes the proposal's
 * fields first and then the parent's fields without extra braces, so all of them land in one JSON
 * object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction

internal class `CartProposal$$JsonObjectMapper` : JsonMapper<CartProposal>() {
	// region parse
	override fun parse(parser: JsonParser): CartProposal? {
		val proposal = CartProposal()
		if (parser.currentToken == null) {
			parser.nextToken()
		}
		if (parser.currentToken != JsonToken.START_OBJECT) {
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = parser.currentName
			parser.nextToken()
			parseField(proposal, fieldName, parser)
			parser.skipChildren()
		}
		return proposal
	}

	override fun parseField(proposal: CartProposal, fieldName: String?, parser: JsonParser) {
		if ("proceed_to_checkout_action" == fieldName) {
			proposal.proceedToCheckoutAction = restActionMapper.parse(parser)
		} else if ("packages" == fieldName) {
			// Each element goes through CartPackage's mapper. A value that is not an array resets
			// packages to an empty list, because the property cannot be null.
			if (parser.currentToken == JsonToken.START_ARRAY) {
				val list: MutableList<CartPackage> = ArrayList()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val item = cartPackageMapper.parse(parser)
					list.add(item)
				}
				proposal.packages = list
			} else {
				proposal.packages = emptyList()
			}
		} else if ("coupon_redemption" == fieldName) {
			proposal.couponRedemption = restEcommerceCartCouponsMapper.parse(parser)
		} else if ("label" == fieldName) {
			proposal.label = parser.getValueAsString(null)
		} else if ("summary" == fieldName) {
			// A summary value that is not an object is skipped and leaves this non-null property as it was.
			val summary: EcommerceCartSummary? = ecommerceCartSummaryMapper.parse(parser)
			if (summary != null) {
				proposal.summary = summary
			}
		} else if ("type" == fieldName) {
			proposal.type = parser.getValueAsString(null)
		} else {
			// Keys not matched above go to the CartInfoType mapper, which fills the inherited
			// properties.
			parentObjectMapper.parseField(proposal, fieldName, parser)
		}
	}
	// endregion parse

	// region serialize
	override fun serialize(proposal: CartProposal?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.writeStartObject()
		}
		// The `!!` makes a null proposal throw instead of writing an empty object.
		if (proposal!!.proceedToCheckoutAction != null) {
			generator.writeFieldName("proceed_to_checkout_action")
			restActionMapper.serialize(proposal.proceedToCheckoutAction, generator, true)
		}
		// packages and summary are non-null properties, so these checks always pass and both are
		// always written, with an empty list written as [].
		if (proposal.packages != null) {
			generator.writeFieldName("packages")
			generator.writeStartArray()
			for (element in proposal.packages) {
				if (element != null) {
					cartPackageMapper.serialize(element, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (proposal.couponRedemption != null) {
			generator.writeFieldName("coupon_redemption")
			restEcommerceCartCouponsMapper.serialize(proposal.couponRedemption, generator, true)
		}
		if (proposal.label != null) {
			generator.writeStringField("label", proposal.label)
		}
		if (proposal.summary != null) {
			generator.writeFieldName("summary")
			ecommerceCartSummaryMapper.serialize(proposal.summary, generator, true)
		}
		if (proposal.type != null) {
			generator.writeStringField("type", proposal.type)
		}
		// false stops the parent from writing its own braces, so its fields go inside the object
		// opened above. This call has to come before writeEndObject.
		parentObjectMapper.serialize(proposal, generator, false)
		if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}
	// endregion serialize

	companion object {
		/**
		 * Each mapper is looked up once and shared by every call. The parent mapper is used both
		 * for unmatched keys in parsing and for the inherited fields in serializing.
		 */
		private val parentObjectMapper = LoganSquare.mapperFor(CartInfoType::class.java)
		private val restEcommerceCartCouponsMapper = LoganSquare.mapperFor(RestEcommerceCartCoupons::class.java)
		private val ecommerceCartSummaryMapper = LoganSquare.mapperFor(EcommerceCartSummary::class.java)
		private val cartPackageMapper = LoganSquare.mapperFor(CartPackage::class.java)
		private val restActionMapper = LoganSquare.mapperFor(RestAction::class.java)
	}
}

/*
 * Converts RestSkuOffering to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse checks that the value is an object, walks its
 * keys and hands each value to parseField. parseField fills one property, delegates nested objects
 * and array entries to mappers cached in the companion object, and passes keys it does not know to
 * the RootObject mapper. serialize writes the properties back, then lets the RootObject mapper add
 * its own keys into the same object. Parsing and writing share no state besides those cached
 * mappers.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText

class `RestSkuOffering$$JsonObjectMapper` : JsonMapper<RestSkuOffering>() {

	/**
	 * Returns null instead of throwing when the current value is not an object, for example a JSON
	 * null in place of the whole offering. Keys missing from the input keep the constructor
	 * defaults, so an offering without product_id keeps -1.
	 */
	public override fun parse(parser: JsonParser): RestSkuOffering? {
		val instance = RestSkuOffering()
		// A fresh parser has no current token yet, so it is moved one step. When this is called
		// for a nested value, the parser already sits on that value.
		if (parser.getCurrentToken() == null) {
			parser.nextToken()
		}
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			// For a value that is not an object, this skips any array contents so the caller's
			// parser stays aligned.
			parser.skipChildren()
			return null
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = parser.getCurrentName()
			// Moves from the key onto its value, which is where parseField expects the parser to
			// be.
			parser.nextToken()
			parseField(instance, fieldName, parser)
			// Skips whatever parseField left unread. If neither this mapper nor the parent mapper
			// handled a key whose value is an object or array, this jumps to its closing token so
			// the next nextToken reads the following key. After scalars or fully parsed nested
			// values it does nothing.
			parser.skipChildren()
		}
		return instance
	}

	/**
	 * Expects the parser on the value of fieldName. Nullable numbers and booleans store JSON null
	 * as null, while non-nullable ones fall back to Jackson's defaults for null.
	 */
	public override fun parseField(instance: RestSkuOffering, fieldName: String?, parser: JsonParser) {
		if ("automated_shop_selection_info" == fieldName) {
			instance.automatedShopSelectionInfo = automatedSelectionShopInfoMapper.parse(parser)
		} else if ("badge" == fieldName) {
			instance.badge = restBadgeMapper.parse(parser)
		} else if ("badge_list" == fieldName) {
			// Anything but an array, including JSON null, sets the list to null. Inside an array,
			// each element goes through the badge mapper. Elements that are not objects come back
			// null and are kept, so [null, {...}] gives a two-item list. ctas, details and sizes
			// follow the same rules.
			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestBadge?>()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val typeInfo = restBadgeMapper.parse(parser)
					list.add(typeInfo)
				}
				instance.badgeList = list
			} else {
				instance.badgeList = null
			}
		} else if ("base_price" == fieldName) {
			// basePrice, baseUnitPrice, unitPrice and pro tell JSON null (stored as null) apart
			// from a value. Without this check, getValueAsDouble would turn null into 0.0.
			instance.basePrice = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
		} else if ("base_unit_price" == fieldName) {
			instance.baseUnitPrice = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
		} else if ("buyer_protection_details" == fieldName) {
			instance.buyerProtectionDetails = buyerProtectionMapper.parse(parser)
		} else if ("cart_info" == fieldName) {
			instance.cartInfo = infoSectionMapper.parse(parser)
		} else if ("ctas" == fieldName) {
			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestButton?>()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val restButton = buttonMapper.parse(parser)
					list.add(restButton)
				}
				instance.ctas = list
			} else {
				instance.ctas = null
			}
		} else if ("ctas_subtext" == fieldName) {
			instance.ctasSubText = textMapper.parse(parser)
		} else if ("deals_label" == fieldName) {
			instance.dealsOfferingLabel = dealsLabelMapper.parse(parser)
		} else if ("details" == fieldName) {
			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestTextWithLeadingIcon?>()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val textWithLeadingIcon = textWithLeadingIconMapper.parse(parser)
					list.add(textWithLeadingIcon)
				}
				instance.details = list
			} else {
				instance.details = null
			}
		} else if ("express" == fieldName) {
			// Jackson's getValueAsBoolean gives true for true, for a nonzero integer or for the
			// string "true". It gives false for everything else, including null.
			instance.express = parser.getValueAsBoolean()
		} else if ("formatted_base_price" == fieldName) {
			instance.formattedBasePrice = parser.getValueAsString(null)
		} else if ("formatted_base_unit_price" == fieldName) {
			instance.formattedBaseUnitPrice = parser.getValueAsString(null)
		} else if ("formatted_price" == fieldName) {
			instance.formattedPrice = parser.getValueAsString(null)
		} else if ("formatted_unit_price" == fieldName) {
			instance.formattedUnitPrice = parser.getValueAsString(null)
		} else if ("icon" == fieldName) {
			instance.iconUrl = parser.getValueAsString(null)
		} else if ("installments_info" == fieldName) {
			instance.installmentInfo = installmentsInfoMapper.parse(parser)
		} else if ("legal_warranty_details" == fieldName) {
			instance.legalWarrantyDetails = legalWarrantyMapper.parse(parser)
		} else if ("loyalty_points_badge" == fieldName) {
			instance.loyaltyPointsBadge = restBadgeMapper.parse(parser)
		} else if ("price" == fieldName) {
			// price is non-nullable, so "price": null becomes 0.0. A numeric string such as "12.5"
			// is parsed to 12.5, and text that cannot be parsed also gives 0.0.
			instance.price = parser.getValueAsDouble()
		} else if ("pro" == fieldName) {
			instance.pro = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
		} else if ("product_id" == fieldName) {
			// "product_id": null becomes 0, unlike a missing key, which leaves -1. A float such as
			// 7.9 is truncated to 7.
			instance.productId = parser.getValueAsLong()
		} else if ("add_to_cart_promo_container" == fieldName) {
			instance.restAddToCartPromoContainer = addToCartPromoContainerMapper.parse(parser)
		} else if ("offering_label" == fieldName) {
			instance.restOfferingLabel = offeringLabelMapper.parse(parser)
		} else if ("sdd_support" == fieldName) {
			instance.sameDayDelivery = parser.getValueAsBoolean()
		} else if ("seller" == fieldName) {
			instance.seller = sellerMapper.parse(parser)
		} else if ("shipping_info" == fieldName) {
			instance.shippingInfo = shippingInfoMapper.parse(parser)
		} else if ("shop" == fieldName) {
			instance.shop = shopMapper.parse(parser)
		} else if ("sizes" == fieldName) {
			if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestSize?>()
				while (parser.nextToken() != JsonToken.END_ARRAY) {
					val restSize = sizeMapper.parse(parser)
					list.add(restSize)
				}
				instance.sizes = list
			} else {
				instance.sizes = null
			}
		} else if ("subheader" == fieldName) {
			instance.subHeader = subHeaderMapper.parse(parser)
		} else if ("type" == fieldName) {
			instance.type = parser.getValueAsString(null)
		} else if ("unit_price" == fieldName) {
			instance.unitPrice = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
		} else {
			// Keys unknown here go to the RootObject mapper. If that mapper does not read their
			// value, the skipChildren call in parse skips it.
			parentMapper.parseField(instance, fieldName, parser)
		}
	}

	/**
	 * Passing writeStartAndEnd as false lets a caller put these keys into an object it already
	 * opened, as this method does with the parent mapper below. Keys are written in the order of
	 * these checks, which follows the Kotlin property names rather than the JSON keys, so
	 * add_to_cart_promo_container comes after product_id.
	 */
	public override fun serialize(instance: RestSkuOffering, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.writeStartObject()
		}
		if (instance.automatedShopSelectionInfo != null) {
			generator.writeFieldName("automated_shop_selection_info")
			automatedSelectionShopInfoMapper.serialize(instance.automatedShopSelectionInfo, generator, true)
		}
		if (instance.badge != null) {
			generator.writeFieldName("badge")
			restBadgeMapper.serialize(instance.badge, generator, true)
		}
		val list = instance.badgeList
		// A null list leaves out the key, and an empty list writes []. Null elements are dropped,
		// so a parsed [null, {...}] is written back with one element. ctas, details and sizes are
		// written the same way.
		if (list != null) {
			generator.writeFieldName("badge_list")
			generator.writeStartArray()
			for (typeInfo in list) {
				if (typeInfo != null) {
					restBadgeMapper.serialize(typeInfo, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (instance.basePrice != null) {
			generator.writeNumberField("base_price", instance.basePrice!!)
		}
		if (instance.baseUnitPrice != null) {
			generator.writeNumberField("base_unit_price", instance.baseUnitPrice!!)
		}
		if (instance.buyerProtectionDetails != null) {
			generator.writeFieldName("buyer_protection_details")
			buyerProtectionMapper.serialize(instance.buyerProtectionDetails, generator, true)
		}
		if (instance.cartInfo != null) {
			generator.writeFieldName("cart_info")
			infoSectionMapper.serialize(instance.cartInfo, generator, true)
		}
		val list2 = instance.ctas
		if (list2 != null) {
			generator.writeFieldName("ctas")
			generator.writeStartArray()
			for (restButton in list2) {
				if (restButton != null) {
					buttonMapper.serialize(restButton, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (instance.ctasSubText != null) {
			generator.writeFieldName("ctas_subtext")
			textMapper.serialize(instance.ctasSubText, generator, true)
		}
		if (instance.dealsOfferingLabel != null) {
			generator.writeFieldName("deals_label")
			dealsLabelMapper.serialize(instance.dealsOfferingLabel, generator, true)
		}
		val list3 = instance.details
		if (list3 != null) {
			generator.writeFieldName("details")
			generator.writeStartArray()
			for (textWithLeadingIcon in list3) {
				if (textWithLeadingIcon != null) {
					textWithLeadingIconMapper.serialize(textWithLeadingIcon, generator, true)
				}
			}
			generator.writeEndArray()
		}
		// express, price, product_id and sdd_support are non-nullable and are written on every
		// call, even at their defaults. For example, an offering that never got an id is written
		// with "product_id": -1.
		generator.writeBooleanField("express", instance.express)
		if (instance.formattedBasePrice != null) {
			generator.writeStringField("formatted_base_price", instance.formattedBasePrice)
		}
		if (instance.formattedBaseUnitPrice != null) {
			generator.writeStringField("formatted_base_unit_price", instance.formattedBaseUnitPrice)
		}
		if (instance.formattedPrice != null) {
			generator.writeStringField("formatted_price", instance.formattedPrice)
		}
		if (instance.formattedUnitPrice != null) {
			generator.writeStringField("formatted_unit_price", instance.formattedUnitPrice)
		}
		if (instance.iconUrl != null) {
			generator.writeStringField("icon", instance.iconUrl)
		}
		if (instance.installmentInfo != null) {
			generator.writeFieldName("installments_info")
			installmentsInfoMapper.serialize(instance.installmentInfo, generator, true)
		}
		if (instance.legalWarrantyDetails != null) {
			generator.writeFieldName("legal_warranty_details")
			legalWarrantyMapper.serialize(instance.legalWarrantyDetails, generator, true)
		}
		if (instance.loyaltyPointsBadge != null) {
			generator.writeFieldName("loyalty_points_badge")
			restBadgeMapper.serialize(instance.loyaltyPointsBadge, generator, true)
		}
		generator.writeNumberField("price", instance.price)
		// pro is copied to a local so the null check and the write see the same value. Null leaves
		// out the key, so a parsed "pro": null is not written back.
		val bool = instance.pro
		if (bool != null) {
			generator.writeBooleanField("pro", bool)
		}
		generator.writeNumberField("product_id", instance.productId)
		if (instance.restAddToCartPromoContainer != null) {
			generator.writeFieldName("add_to_cart_promo_container")
			addToCartPromoContainerMapper.serialize(instance.restAddToCartPromoContainer, generator, true)
		}
		if (instance.restOfferingLabel != null) {
			generator.writeFieldName("offering_label")
			offeringLabelMapper.serialize(instance.restOfferingLabel, generator, true)
		}
		generator.writeBooleanField("sdd_support", instance.sameDayDelivery)
		if (instance.seller != null) {
			generator.writeFieldName("seller")
			sellerMapper.serialize(instance.seller, generator, true)
		}
		if (instance.shippingInfo != null) {
			generator.writeFieldName("shipping_info")
			shippingInfoMapper.serialize(instance.shippingInfo, generator, true)
		}
		if (instance.shop != null) {
			generator.writeFieldName("shop")
			shopMapper.serialize(instance.shop, generator, true)
		}
		val list4 = instance.sizes
		if (list4 != null) {
			generator.writeFieldName("sizes")
			generator.writeStartArray()
			for (restSize in list4) {
				if (restSize != null) {
					sizeMapper.serialize(restSize, generator, true)
				}
			}
			generator.writeEndArray()
		}
		if (instance.subHeader != null) {
			generator.writeFieldName("subheader")
			subHeaderMapper.serialize(instance.subHeader, generator, true)
		}
		if (instance.type != null) {
			generator.writeStringField("type", instance.type)
		}
		if (instance.unitPrice != null) {
			generator.writeNumberField("unit_price", instance.unitPrice!!)
		}
		// Passes false so the parent mapper writes its keys into this object instead of opening a
		// nested one. It has to run before writeEndObject.
		parentMapper.serialize(instance, generator, false)
		if (writeStartAndEnd) {
			generator.writeEndObject()
		}
	}

	/**
	 * Each mapper is looked up once, when the companion object is initialized, and reused by every
	 * parse and serialize call. restBadgeMapper serves badge, each badge_list entry and
	 * loyalty_points_badge.
	 */
	companion object {
		private val automatedSelectionShopInfoMapper = LoganSquare.mapperFor(RestAutomatedSelectionShopInfo::class.java)
		private val buttonMapper = LoganSquare.mapperFor(RestButton::class.java)
		private val addToCartPromoContainerMapper = LoganSquare.mapperFor(RestAddToCartPromoContainer::class.java)
		private val buyerProtectionMapper = LoganSquare.mapperFor(EcommerceSectionBuyerProtection::class.java)
		private val dealsLabelMapper = LoganSquare.mapperFor(RestDealsOfferingLabel::class.java)
		private val infoSectionMapper = LoganSquare.mapperFor(EcommerceInfoSection::class.java)
		private val installmentsInfoMapper = LoganSquare.mapperFor(RestSkuOfferingInstallmentsInfo::class.java)
		private val legalWarrantyMapper = LoganSquare.mapperFor(EcommerceLegalWarrantyDetails::class.java)
		private val offeringLabelMapper = LoganSquare.mapperFor(RestOfferingLabel::class.java)
		private val parentMapper = LoganSquare.mapperFor(RootObject::class.java)
		private val restBadgeMapper = LoganSquare.mapperFor(RestBadge::class.java)
		private val sellerMapper = LoganSquare.mapperFor(RestSeller::class.java)
		private val shippingInfoMapper = LoganSquare.mapperFor(ShippingInfo::class.java)
		private val shopMapper = LoganSquare.mapperFor(Shop::class.java)
		private val sizeMapper = LoganSquare.mapperFor(RestSize::class.java)
		private val subHeaderMapper = LoganSquare.mapperFor(OfferingSubHeader::class.java)
		private val textMapper = LoganSquare.mapperFor(RestText::class.java)
		private val textWithLeadingIconMapper = LoganSquare.mapperFor(RestTextWithLeadingIcon::class.java)
	}
}

package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText

class `RestSkuOffering$$JsonObjectMapper` : JsonMapper<RestSkuOffering>() {

	public override fun parse(parser: JsonParser): RestSkuOffering? {
		val instance = RestSkuOffering()
		if (parser.m() == null) {
			parser.H()
		}
		if (parser.m() != JsonToken.START_OBJECT) {
			parser.J()
			return null
		}
		// Each pass reads one key and then parses its value. Field order in the input does not
		// matter, and a repeated key overwrites the earlier value.
		while (parser.H() != JsonToken.END_OBJECT) {
			val fieldName = parser.l()
			parser.H()
			parseField(instance, fieldName, parser)
			parser.J()
		}
		return instance
	}

	/**
	 * Keys are matched exactly and case-sensitively. Anything not listed falls through to the
	 * RootObject mapper, so shared fields are still read.
	 */
	public override fun parseField(instance: RestSkuOffering, fieldName: String?, parser: JsonParser) {
		if ("automated_shop_selection_info" == fieldName) {
			instance.automatedShopSelectionInfo = automatedSelectionShopInfoMapper.parse(parser)
		} else if ("badge" == fieldName) {
			instance.badge = restBadgeMapper.parse(parser)
		} else if ("badge_list" == fieldName) {
			// A list is built only when the value is a JSON array. A JSON null, or any other
			// token, stores null rather than an empty list, so callers must tell "absent" apart
			// from "empty". Elements that parse to null are kept in the list.
			if (parser.m() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestBadge?>()
				while (parser.H() != JsonToken.END_ARRAY) {
					val typeInfo = restBadgeMapper.parse(parser)
					list.add(typeInfo)
				}
				instance.badgeList = list
			} else {
				instance.badgeList = null
			}
		} else if ("base_price" == fieldName) {
			// This nullable field keeps an explicit JSON null as null instead of 0.0. The same
			// rule applies to base_unit_price and unit_price.
			instance.basePrice = if (parser.m() != JsonToken.VALUE_NULL) parser.w() else null
		} else if ("base_unit_price" == fieldName) {
			instance.baseUnitPrice = if (parser.m() != JsonToken.VALUE_NULL) parser.w() else null
		} else if ("buyer_protection_details" == fieldName) {
			instance.buyerProtectionDetails = buyerProtectionMapper.parse(parser)
		} else if ("cart_info" == fieldName) {
			instance.cartInfo = infoSectionMapper.parse(parser)
		} else if ("ctas" == fieldName) {
			if (parser.m() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestButton?>()
				while (parser.H() != JsonToken.END_ARRAY) {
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
			if (parser.m() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestTextWithLeadingIcon?>()
				while (parser.H() != JsonToken.END_ARRAY) {
					val textWithLeadingIcon = textWithLeadingIconMapper.parse(parser)
					list.add(textWithLeadingIcon)
				}
				instance.details = list
			} else {
				instance.details = null
			}
		} else if ("express" == fieldName) {
			instance.express = parser.u()
		} else if ("formatted_base_price" == fieldName) {
			instance.formattedBasePrice = parser.B(null)
		} else if ("formatted_base_unit_price" == fieldName) {
			instance.formattedBaseUnitPrice = parser.B(null)
		} else if ("formatted_price" == fieldName) {
			instance.formattedPrice = parser.B(null)
		} else if ("formatted_unit_price" == fieldName) {
			instance.formattedUnitPrice = parser.B(null)
		} else if ("icon" == fieldName) {
			instance.iconUrl = parser.B(null)
		} else if ("installments_info" == fieldName) {
			instance.installmentInfo = installmentsInfoMapper.parse(parser)
		} else if ("legal_warranty_details" == fieldName) {
			instance.legalWarrantyDetails = legalWarrantyMapper.parse(parser)
		} else if ("loyalty_points_badge" == fieldName) {
			instance.loyaltyPointsBadge = restBadgeMapper.parse(parser)
		} else if ("price" == fieldName) {
			// Unlike the nullable prices, price, express, sdd_support and product_id are read with
			// no VALUE_NULL check.
			instance.price = parser.w()
		} else if ("pro" == fieldName) {
			// An explicit JSON null clears pro to null, overriding its false default.
			instance.pro = if (parser.m() != JsonToken.VALUE_NULL) parser.u() else null
		} else if ("product_id" == fieldName) {
			instance.productId = parser.A()
		} else if ("add_to_cart_promo_container" == fieldName) {
			instance.restAddToCartPromoContainer = addToCartPromoContainerMapper.parse(parser)
		} else if ("offering_label" == fieldName) {
			instance.restOfferingLabel = offeringLabelMapper.parse(parser)
		} else if ("sdd_support" == fieldName) {
			instance.sameDayDelivery = parser.u()
		} else if ("seller" == fieldName) {
			instance.seller = sellerMapper.parse(parser)
		} else if ("shipping_info" == fieldName) {
			instance.shippingInfo = shippingInfoMapper.parse(parser)
		} else if ("shop" == fieldName) {
			instance.shop = shopMapper.parse(parser)
		} else if ("sizes" == fieldName) {
			if (parser.m() == JsonToken.START_ARRAY) {
				val list = ArrayList<RestSize?>()
				while (parser.H() != JsonToken.END_ARRAY) {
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
			instance.type = parser.B(null)
		} else if ("unit_price" == fieldName) {
			instance.unitPrice = if (parser.m() != JsonToken.VALUE_NULL) parser.w() else null
		} else {
			// The parent mapper gets the same instance, so it fills inherited fields on this
			// object.
			parentMapper.parseField(instance, fieldName, parser)
		}
	}

	/**
	 * When writeStartAndEnd is false, only the fields are written. This lets a subclass mapper
	 * embed these fields inside its own object, the same way this mapper calls the parent mapper
	 * further down.
	 */
	public override fun serialize(instance: RestSkuOffering, generator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			generator.t()
		}
		if (instance.automatedShopSelectionInfo != null) {
			generator.h("automated_shop_selection_info")
			automatedSelectionShopInfoMapper.serialize(instance.automatedShopSelectionInfo, generator, true)
		}
		if (instance.badge != null) {
			generator.h("badge")
			restBadgeMapper.serialize(instance.badge, generator, true)
		}
		// Null elements are skipped when writing. A list such as [a, null, b] is written as [a,
		// b], so a parse-then-serialize round trip can shorten it.
		val list = instance.badgeList
		if (list != null) {
			generator.h("badge_list")
			generator.r()
			for (typeInfo in list) {
				if (typeInfo != null) {
					restBadgeMapper.serialize(typeInfo, generator, true)
				}
			}
			generator.e()
		}
		// A null nullable value is omitted entirely rather than written as JSON null. Reading the
		// output back then leaves the constructor default, 0.0, not null.
		if (instance.basePrice != null) {
			generator.n("base_price", instance.basePrice!!)
		}
		if (instance.baseUnitPrice != null) {
			generator.n("base_unit_price", instance.baseUnitPrice!!)
		}
		if (instance.buyerProtectionDetails != null) {
			generator.h("buyer_protection_details")
			buyerProtectionMapper.serialize(instance.buyerProtectionDetails, generator, true)
		}
		if (instance.cartInfo != null) {
			generator.h("cart_info")
			infoSectionMapper.serialize(instance.cartInfo, generator, true)
		}
		val list2 = instance.ctas
		if (list2 != null) {
			generator.h("ctas")
			generator.r()
			for (restButton in list2) {
				if (restButton != null) {
					buttonMapper.serialize(restButton, generator, true)
				}
			}
			generator.e()
		}
		if (instance.ctasSubText != null) {
			generator.h("ctas_subtext")
			textMapper.serialize(instance.ctasSubText, generator, true)
		}
		if (instance.dealsOfferingLabel != null) {
			generator.h("deals_label")
			dealsLabelMapper.serialize(instance.dealsOfferingLabel, generator, true)
		}
		val list3 = instance.details
		if (list3 != null) {
			generator.h("details")
			generator.r()
			for (textWithLeadingIcon in list3) {
				if (textWithLeadingIcon != null) {
					textWithLeadingIconMapper.serialize(textWithLeadingIcon, generator, true)
				}
			}
			generator.e()
		}
		// Non-nullable primitives are always written, even when they still hold their defaults.
		generator.d("express", instance.express)
		if (instance.formattedBasePrice != null) {
			generator.v("formatted_base_price", instance.formattedBasePrice)
		}
		if (instance.formattedBaseUnitPrice != null) {
			generator.v("formatted_base_unit_price", instance.formattedBaseUnitPrice)
		}
		if (instance.formattedPrice != null) {
			generator.v("formatted_price", instance.formattedPrice)
		}
		if (instance.formattedUnitPrice != null) {
			generator.v("formatted_unit_price", instance.formattedUnitPrice)
		}
		if (instance.iconUrl != null) {
			generator.v("icon", instance.iconUrl)
		}
		if (instance.installmentInfo != null) {
			generator.h("installments_info")
			installmentsInfoMapper.serialize(instance.installmentInfo, generator, true)
		}
		if (instance.legalWarrantyDetails != null) {
			generator.h("legal_warranty_details")
			legalWarrantyMapper.serialize(instance.legalWarrantyDetails, generator, true)
		}
		if (instance.loyaltyPointsBadge != null) {
			generator.h("loyalty_points_badge")
			restBadgeMapper.serialize(instance.loyaltyPointsBadge, generator, true)
		}
		generator.n("price", instance.price)
		val bool = instance.pro
		if (bool != null) {
			generator.d("pro", bool)
		}
		generator.q("product_id", instance.productId)
		if (instance.restAddToCartPromoContainer != null) {
			generator.h("add_to_cart_promo_container")
			addToCartPromoContainerMapper.serialize(instance.restAddToCartPromoContainer, generator, true)
		}
		if (instance.restOfferingLabel != null) {
			generator.h("offering_label")
			offeringLabelMapper.serialize(instance.restOfferingLabel, generator, true)
		}
		generator.d("sdd_support", instance.sameDayDelivery)
		if (instance.seller != null) {
			generator.h("seller")
			sellerMapper.serialize(instance.seller, generator, true)
		}
		if (instance.shippingInfo != null) {
			generator.h("shipping_info")
			shippingInfoMapper.serialize(instance.shippingInfo, generator, true)
		}
		if (instance.shop != null) {
			generator.h("shop")
			shopMapper.serialize(instance.shop, generator, true)
		}
		val list4 = instance.sizes
		if (list4 != null) {
			generator.h("sizes")
			generator.r()
			for (restSize in list4) {
				if (restSize != null) {
					sizeMapper.serialize(restSize, generator, true)
				}
			}
			generator.e()
		}
		if (instance.subHeader != null) {
			generator.h("subheader")
			subHeaderMapper.serialize(instance.subHeader, generator, true)
		}
		if (instance.type != null) {
			generator.v("type", instance.type)
		}
		if (instance.unitPrice != null) {
			generator.n("unit_price", instance.unitPrice!!)
		}
		// Inherited fields are written after this class's own fields and inside the same object.
		// For that reason, false is passed so the parent does not open or close its own object.
		parentMapper.serialize(instance, generator, false)
		if (writeStartAndEnd) {
			generator.f()
		}
	}

	/**
	 * Mappers are looked up once per class load and shared by every parse and serialize call.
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
		/**
		 * Used to read and write the fields inherited from RootObject.
		 */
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

/*
 * Turns one parsed home-screen section item, made of a nullable attributes object and a nullable
 * route action, into one of five domain item kinds chosen by the section type, and moves it
 * through an Android Parcel. toSectionItem sends the item to a private converter for the type.
 * Each converter returns null when the route key or a required text is missing or blank, so
 * callers only get items that can be routed and labelled. Block items inside a block-with-items
 * are instances of this same class, but they take their colors from the enclosing block.
 * writeToParcel and CREATOR must keep the same order: a presence int and the attributes, then a
 * presence int and the action.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.Availability
import vallarel.sdk.domain.entities.cart.AvailabilityKind
import vallarel.sdk.domain.entities.cart.Unavailable
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.domain.entities.home.HomeBlockItem
import vallarel.sdk.domain.entities.home.HomeBlockWithItems
import vallarel.sdk.domain.entities.home.HomeOrder
import vallarel.sdk.domain.entities.home.HomeSectionItem
import vallarel.sdk.domain.entities.home.HomeSectionType
import vallarel.sdk.domain.entities.home.HomeSku
import vallarel.sdk.domain.entities.home.HomeWideBlock
import vallarel.sdk.domain.entities.home.HomeWidePromo
import vallarel.sdk.domain.entities.home.OrderState
import vallarel.sdk.domain.entities.home.Price
import pricing.PriceValueType
import vallarel.sdk.domain.entities.home.ReviewScore
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.util.AvailabilityChecks

@JsonObject
class RestHomeSectionItem(
	@field:JsonField(name = ["attributes"]) var attributes: RestHomeSectionItemAttributes? = null,
	@field:JsonField(name = ["action"]) var action: RestRouteAction? = null,
) : RootObject() {
	/**
	 * Returns null whenever the chosen converter rejects the item, so callers must be ready to
	 * drop it.
	 */
	fun toSectionItem(type: HomeSectionType): HomeSectionItem? = when (type) {
		HomeSectionType.SKUS -> toSku()
		HomeSectionType.WIDE_BLOCKS -> toWideBlock()
		HomeSectionType.ORDERS -> toOrder()
		HomeSectionType.BLOCKS_WITH_ITEMS -> toBlockWithItems()
		HomeSectionType.WIDE_PROMOS -> toWidePromo()
	}

	private fun toSku(): HomeSku? {
		val key = action?.toRouteKey() ?: return null
		val name = attributes?.name?.takeIf { it.isNotBlank() } ?: return null
		val category = attributes?.categoryName?.takeIf { it.isNotBlank() } ?: return null
		// The image is optional here: a missing or blank URL gives a null image instead of
		// dropping the SKU.
		val imageUrl = attributes?.imageUrl?.takeIf { it.isNotBlank() }
		val image = imageUrl?.let { UrlImage(it) }

		// Only a shop count of exactly 1 gives ONLY_VALUE. A null, 0 or 3 all give MINIMUM_VALUE.
		val valueType = if (attributes?.shopCount == 1) {
			PriceValueType.ONLY_VALUE
		} else {
			PriceValueType.MINIMUM_VALUE
		}

		val availability: Availability = if (AvailabilityChecks.hasMessage(attributes?.priceUnavailableMessage)) {
			// Lowercasing lets "Blue" or "BLUE" map to FUTURE. Any other color, or a null color,
			// falls back to DEFAULT.
			val kind = when (attributes?.priceUnavailableColor?.lowercase()) {
				"blue" -> AvailabilityKind.FUTURE
				else -> AvailabilityKind.DEFAULT
			}
			Unavailable(attributes?.priceUnavailableMessage!!, kind)
		} else {
			Available
		}

		return HomeSku(
			key = key,
			name = name,
			categoryName = category,
			image = image,
			reviewScore = ReviewScore.factory.create(attributes?.reviewsScore, attributes?.reviewsCount),
			price = Price.factory.create(attributes?.priceMin, attributes?.basePrice, valueType),
			badge = Badge.factory.create(
				attributes?.badge?.text,
				attributes?.badge?.textColor,
				attributes?.badge?.backgroundColor,
			),
			availability = availability,
		)
	}

	private fun toWideBlock(): HomeWideBlock? {
		val key = action?.toRouteKey() ?: return null
		val title = attributes?.title?.takeIf { it.isNotBlank() } ?: return null
		val imageUrl = attributes?.imageUrl?.takeIf { it.isNotBlank() }
		val image = imageUrl?.let { UrlImage(it) }

		return HomeWideBlock(
			key = key,
			title = title,
			image = image,
		)
	}

	private fun toOrder(): HomeOrder? {
		val key = action?.toRouteKey() ?: return null
		val name = attributes?.firstItemName?.takeIf { it.isNotBlank() } ?: return null
		// The order is dropped when the factory yields null for the given state and step counts.
		val status = OrderState.factory.create(
			attributes?.state,
			attributes?.completedSteps,
			attributes?.totalSteps,
		) ?: return null

		// The quantity counts the first item plus the others. A missing or negative moreItemsCount
		// counts as 0, so 2 gives 3 and -1 gives 1.
		return HomeOrder(
			key = key,
			name = name,
			status = status,
			quantity = (attributes?.moreItemsCount?.takeIf { it >= 0 } ?: 0) + 1,
			paidAt = attributes?.paidAt,
		)
	}

	private fun toBlockWithItems(): HomeBlockWithItems? {
		val key = action?.toRouteKey() ?: return null
		val title = attributes?.title?.takeIf { it.isNotBlank() } ?: return null
		val imageUrl = attributes?.imageUrl?.takeIf { it.isNotBlank() }
		val image = imageUrl?.let { UrlImage(it) }

		// Null entries and nested items that fail toBlockItem are skipped. A missing list gives an
		// empty list, so the block is still built.
		val items = attributes?.items?.mapNotNull { it?.toBlockItem() } ?: emptyList()

		val blockColors = BlockColors.factory.create(
			attributes?.textColor,
			attributes?.backgroundColor,
		)

		return HomeBlockWithItems(
			key = key,
			title = title,
			blockColors = blockColors,
			image = image,
			blockItems = items,
		)
	}

	private fun toWidePromo(): HomeWidePromo? {
		val key = action?.toRouteKey() ?: return null
		val title = attributes?.title?.takeIf { it.isNotBlank() } ?: return null
		// Unlike the other kinds, a wide promo needs both the small and the large image URL, and a
		// missing or blank one drops the whole promo.
		val image = (attributes?.imageUrl?.takeIf { it.isNotBlank() })?.let { UrlImage(it) } ?: return null
		val largeImage = (attributes?.imageLargeUrl?.takeIf { it.isNotBlank() })?.let { UrlImage(it) } ?: return null

		return HomeWidePromo(
			key = key,
			title = title,
			promoImages = PromoImages(small = image, large = largeImage),
			subtitle = attributes?.subtitle ?: "",
			blockColors = BlockColors.factory.create(
				attributes?.textColor,
				attributes?.backgroundColor,
			),
		)
	}

	/**
	 * Declared on a nullable receiver so that null list entries can be passed in directly. The key
	 * and the title both come from the nested item's action; its attributes are not read.
	 */
	private fun RestHomeSectionItem?.toBlockItem(): HomeBlockItem? {
		val key = this?.action?.toRouteKey() ?: return null
		val title = this?.action?.title?.takeIf { it.isNotBlank() } ?: return null

		// Colors come from the enclosing block's attributes, not the item's.
		return HomeBlockItem(
			key = key,
			title = title,
			blockColors = BlockColors.factory.create(
				this@RestHomeSectionItem.attributes?.textColor,
				this@RestHomeSectionItem.attributes?.itemBackgroundColor,
			),
		)
	}

	/**
	 * Each part is a 0/1 presence int followed by its data when it is present, with attributes
	 * first and action second. createFromParcel depends on exactly this order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val attrs = attributes
		if (attrs == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			attrs.writeToParcel(out, flags)
		}
		val act = action
		if (act == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			act.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RestHomeSectionItem> = object : Parcelable.Creator<RestHomeSectionItem> {
			// The arguments are evaluated left to right, so the attributes flag and data are read
			// before the action's, matching the write order.
			override fun createFromParcel(parcel: Parcel): RestHomeSectionItem = RestHomeSectionItem(
				if (parcel.readInt() == 0) null else RestHomeSectionItemAttributes.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() != 0) RestRouteAction.CREATOR.createFromParcel(parcel) else null,
			)

			override fun newArray(size: Int): Array<RestHomeSectionItem?> = arrayOfNulls(size)
		}
	}
}

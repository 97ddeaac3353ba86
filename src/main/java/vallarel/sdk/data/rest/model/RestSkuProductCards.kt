/*
 * Models a section of product cards on a SKU page, read from JSON through its mapper and passed
 * between Android components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel
 * share one fixed field order, and nullable non-string values carry a leading int flag (0 absent,
 * 1 present), so the two must change together. The sponsored cards are another instance of this
 * class, written and read recursively.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The defaults apply when the JSON mapper builds an instance: empty strings for title, explanation
 * and separatorTitle, an empty items list and showMore false. createFromParcel passes every value
 * explicitly.
 */
@JsonObject
class RestSkuProductCards(
		@JsonField(name = ["title"])
		override var title: String? = "",

		@JsonField(name = ["explanation"])
		var explanation: String? = "",

		@JsonField(name = ["separator_title"])
		var separatorTitle: String? = "",

		@JsonField(name = ["items"])
		override var items: List<ProductCardsList>? = emptyList(),

		@JsonField(name = ["show_more"])
		override var showMore: Boolean? = false,

		@JsonField(name = ["show_more_label"])
		override var showMoreLabel: String? = null,

		@JsonField(name = ["sponsored_product_cards"])
		var sponsoredProductCards: RestSkuProductCards? = null,

		@JsonField(name = ["advertising_badge"])
		var advertisingBadge: RestBadge? = null,
) : RootObject(), SkuSection<ProductCardsList> {

	/**
	 * Strings go straight through writeString, which accepts null, so they need no presence flag.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(explanation)
		dest.writeString(separatorTitle)
		// Items layout is a flag, the size, then a flag before each element's data. For example,
		// [a, null] writes 1, 2, 1, a's fields, 0.
		if (items == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(items!!.size)
			for (elem in items!!) {
				if (elem == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					elem.writeToParcel(dest, flags)
				}
			}
		}
		when {
			// showMore takes two ints when present: true writes 1, 1 and false writes 1, 0, while
			// null writes only 0.
			showMore == null -> dest.writeInt(0)
			else -> {
				dest.writeInt(1)
				dest.writeInt(if (showMore!!) 1 else 0)
			}
		}
		dest.writeString(showMoreLabel)
		when {
			sponsoredProductCards == null -> dest.writeInt(0)
			else -> {
				dest.writeInt(1)
				// Writes the nested section in this same format, so its own sponsoredProductCards
				// can nest again.
				sponsoredProductCards!!.writeToParcel(dest, flags)
			}
		}
		when {
			advertisingBadge == null -> dest.writeInt(0)
			else -> {
				dest.writeInt(1)
				advertisingBadge!!.writeToParcel(dest, flags)
			}
		}
	}

	class ParcelCreator : Parcelable.Creator<RestSkuProductCards> {
		override fun createFromParcel(parcel: Parcel): RestSkuProductCards {
			val title: String? = parcel.readString()
			val explanation: String? = parcel.readString()
			val separatorTitle: String? = parcel.readString()
			// Reads the list flag, the size and each element's flag in the order writeToParcel
			// wrote them.
			val items: List<ProductCardsList>? = when (parcel.readInt()) {
				0 -> null
				else -> {
					val items_size = parcel.readInt()
					val items = ArrayList<ProductCardsList?>(items_size)
					for (i in 0 until items_size) {
						items.add(
								when (parcel.readInt()) {
									0 -> null
									else -> ProductCardsList.CREATOR.createFromParcel(parcel)
								}
						)
					}
					@Suppress("UNCHECKED_CAST")
					(items as List<ProductCardsList>)
				}
			}
			val showMore: Boolean? = when (parcel.readInt()) {
				0 -> null
				else -> parcel.readInt() != 0
			}
			val showMoreLabel: String? = parcel.readString()
			// Reads a nested instance through this class's CREATOR, matching the recursive write.
			val sponsoredProductCards: RestSkuProductCards? = when (parcel.readInt()) {
				0 -> null
				else -> CREATOR.createFromParcel(parcel)
			}
			val advertisingBadge: RestBadge? = when (parcel.readInt()) {
				0 -> null
				else -> RestBadge.CREATOR.createFromParcel(parcel)
			}
			return RestSkuProductCards(
					title,
					explanation,
					separatorTitle,
					items,
					showMore,
					showMoreLabel,
					sponsoredProductCards,
					advertisingBadge
			)
		}

		override fun newArray(size: Int): Array<RestSkuProductCards?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<RestSkuProductCards> = ParcelCreator()
	}
}

/*
 * Lets a section of order items travel through an Android Parcel: writing emits the id, the item
 * count, then each item's own parcel data, and reading consumes them in exactly that order to
 * rebuild the list.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.order.OrderSectionItem

data class ContentSectionOrderItems(override val id: String, override val items: List<OrderSectionItem>) : ContentSectionWithItems {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(id)
			writeInt(items.size)
			items.forEach { item -> item.writeToParcel(dest, flags) }
		}
	}

	companion object CREATOR : Parcelable.Creator<ContentSectionOrderItems> {
		override fun createFromParcel(parcel: Parcel) =
				with(parcel) {
					val id = readString()!!
					// The count written before the items says how many item records follow; zero
					// gives an empty list.
					val itemsSize = readInt()
					val items = ArrayList<OrderSectionItem>(itemsSize)

					repeat(itemsSize) { items.add(OrderSectionItem.CREATOR.createFromParcel(parcel)) }

					ContentSectionOrderItems(id, items)
				}

		override fun newArray(size: Int) = arrayOfNulls<ContentSectionOrderItems>(size)
	}
}

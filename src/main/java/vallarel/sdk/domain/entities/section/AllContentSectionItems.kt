/*
 * Holds an already loaded, non-empty list of section items as one case of ContentSectionItems. Its
 * fold always passes that list to the onAll branch. The parcel format is the item count followed
 * by each item, and the creator reads them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl

class AllContentSectionItems<out T : ContentSectionItem> @JvmOverloads constructor(
  values: List<T>
) : ContentSectionItems<T>, Parcelable {

  /**
   * Rejects an empty list, so items always has at least one element. Because the creator goes
   * through this constructor, the check also runs on every unparcel.
   */
  init {
    if (values.isEmpty()) {
      throw IllegalArgumentException(
        "Items list cannot be empty"
      )
    }
  }

  override val items: List<T> =
    values

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AllContentSectionItems<ContentSectionItem>> =
      AllContentSectionItemsCreator()
  }

  // The items are already present, so only the onAll branch is taken.
  override fun <R> fold(onAll: (List<T>) -> R, onAsync: (WebUrl) -> R): R = onAll(items)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllContentSectionItems<*>) return false
    return items == other.items
  }

  override fun hashCode(): Int = items.hashCode()

  override fun toString(): String = "AllContentSectionItems(values=$items)"

  override fun describeContents(): Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      // The count goes first because the creator uses it to size the list. For two items the
      // parcel holds 2, then both items in order.
      writeInt(items.size)
      items.forEach { writeParcelable(it, flags) }
    }
  }

  class AllContentSectionItemsCreator : Parcelable.Creator<AllContentSectionItems<ContentSectionItem>> {
    override fun createFromParcel(parcel: Parcel): AllContentSectionItems<ContentSectionItem> =
      AllContentSectionItems(
        List(
          size = parcel.readInt(),
          init = { parcel.readParcelable<ContentSectionItem>(AllContentSectionItems::class.java.classLoader)!! }
        )
      )
    override fun newArray(size: Int): Array<AllContentSectionItems<ContentSectionItem>?> = arrayOfNulls(size)
  }
}

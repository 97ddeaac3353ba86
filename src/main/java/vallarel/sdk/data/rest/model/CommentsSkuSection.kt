/*
 * Comments section of a SKU page, filled from JSON and also parcelable. writeToParcel and
 * CommentsSkuSectionCreator share one positional layout, so a field added to one must be added to
 * the other in the same place.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CommentsSkuSection(
    @JsonField(name = ["title"]) override var title: String? = "",
    @JsonField(name = ["items"]) override var items: List<RootObject>? = emptyList(),
    @JsonField(name = ["show_more"]) override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"]) override var showMoreLabel: String? = null
) : RootObject(), SkuSection<RootObject> {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    // Nullable collections and booleans are prefixed with a presence flag
    val items = items
    // For example, items [a, b] is written as 1, 2, a, b. Null is written as a lone 0, so the
    // reader knows that no count follows.
    if (items == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(items.size)
      for (item in items) {
        out.writeParcelable(item, flags)
      }
    }
    val showMore = showMore
    if (showMore == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // showMore takes one int when null (0) and two ints when set, so false is written as 1, 0
      // and true as 1, 1.
      out.writeInt(if (showMore) 1 else 0)
    }
    out.writeString(showMoreLabel)
  }

  class CommentsSkuSectionCreator : Parcelable.Creator<CommentsSkuSection> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): CommentsSkuSection {
      val title = parcel.readString()
      val items = if (parcel.readInt() == 0) {
        null
      } else {
        val count = parcel.readInt()
        val list = ArrayList<RootObject?>(count)
        for (i in 0 until count) {
          // The class loader of this class is passed so that readParcelable can resolve the
          // concrete RootObject subclasses that writeParcelable stored.
          list.add(parcel.readParcelable<RootObject>(CommentsSkuSection::class.java.classLoader))
        }
        list as List<RootObject>
      }
      val showMore = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
      val showMoreLabel = parcel.readString()
      return CommentsSkuSection(
          title = title,
          items = items,
          showMore = showMore,
          showMoreLabel = showMoreLabel
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<CommentsSkuSection>(size)
  }

  /**
   * Keeps only the title, with null becoming empty, and takes the comment count from the caller.
   * Items and the show-more fields are not carried over.
   */
  fun toDomain(commentCount: Int): vallarel.sdk.domain.entities.sku.CommentsSkuSection =
      vallarel.sdk.domain.entities.sku.CommentsSkuSection(
          title = title.orEmpty(),
          commentCount = commentCount
      )

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<CommentsSkuSection> = CommentsSkuSectionCreator()
  }
}

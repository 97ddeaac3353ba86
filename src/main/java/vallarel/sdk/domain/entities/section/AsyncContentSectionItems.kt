/*
 * Represents section items that are not loaded yet and still have to be fetched from a url, the
 * counterpart of AllContentSectionItems. Its fold always hands the url to the onAsync branch.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl

data class AsyncContentSectionItems<out T : ContentSectionItem> @JvmOverloads constructor(
  val itemsUrl: WebUrl
) : ContentSectionItems<T>, Parcelable {

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AsyncContentSectionItems<ContentSectionItem>> =
      AsyncContentSectionItemsCreator()
  }

  // The items still have to be loaded from the url, so only the onAsync branch is taken.
  override fun <R> fold(onAll: (List<T>) -> R, onAsync: (WebUrl) -> R): R = onAsync(itemsUrl)

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only the url is parcelled, through its own writer. The creator therefore rebuilds it with
    // WebUrl.CREATOR reading the same data in the same order.
    itemsUrl.writeToParcel(dest, flags)
  }

  class AsyncContentSectionItemsCreator : Parcelable.Creator<AsyncContentSectionItems<ContentSectionItem>> {
    override fun createFromParcel(parcel: Parcel): AsyncContentSectionItems<ContentSectionItem> {
      return AsyncContentSectionItems(WebUrl.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<AsyncContentSectionItems<ContentSectionItem>?> = arrayOfNulls(size)
  }
}

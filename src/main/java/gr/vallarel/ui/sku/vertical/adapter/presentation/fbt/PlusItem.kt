/*
 * Stands for a plus sign between skus in the bought together list, and passes through a Parcel by
 * writing one placeholder int that the creator reads back and discards.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.fbt

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem

class PlusItem : BoughtTogetherSkuListItem() {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // PlusItemCreator reads exactly one int, so this write and that read must stay paired, or
    // later values in the same parcel would be read from the wrong position.
    dest.writeInt(1)
  }

  class PlusItemCreator : Parcelable.Creator<PlusItem> {
    override fun createFromParcel(parcel: Parcel): PlusItem {
      // a dummy reading is required
      parcel.readInt()
      return PlusItem()
    }

    override fun newArray(size: Int): Array<PlusItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PlusItem> = PlusItemCreator()
  }
}

/*
 * Carries one title text as a size guide item. It parcels the text with TextUtils, and the nested
 * creator reads it back through TextUtils.CHAR_SEQUENCE_CREATOR.
 */
package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * A title item.
 *
 * @property title The content of the title.
 */
internal class SizeGuideTitleItem(val title: CharSequence) : SizeGuideItem() {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils is used rather than writeString so a CharSequence fits, and the creator must
        // use the matching TextUtils reader.
        TextUtils.writeToParcel(title, dest, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideTitleItem> = TitleItemCreator()
    }

    class TitleItemCreator : Parcelable.Creator<SizeGuideTitleItem> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): SizeGuideTitleItem {
            // The assertion throws if a null title was read back.
            return SizeGuideTitleItem(
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideTitleItem?> {
            return arrayOfNulls(size)
        }
    }
}

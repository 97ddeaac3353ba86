/*
 * Carries one footer text as a size guide item and lets it cross a Parcel. writeToParcel stores
 * the text through TextUtils, and the nested creator, exposed as CREATOR, reads it back with the
 * matching TextUtils reader.
 */
package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * A footer item.
 *
 * @property footer The footer text
 */
internal class SizeGuideFooterItem(val footer: CharSequence) : SizeGuideItem() {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The text goes through TextUtils rather than writeString, so a CharSequence fits, and the
        // creator must read it with TextUtils.CHAR_SEQUENCE_CREATOR to consume the same layout.
        TextUtils.writeToParcel(footer, dest, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideFooterItem> = FooterItemCreator()
    }

    class FooterItemCreator : Parcelable.Creator<SizeGuideFooterItem> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): SizeGuideFooterItem {
            // The assertion throws if the parcel held a null text, because footer may not be null.
            return SizeGuideFooterItem(
                footer = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideFooterItem?> {
            return arrayOfNulls(size)
        }
    }
}

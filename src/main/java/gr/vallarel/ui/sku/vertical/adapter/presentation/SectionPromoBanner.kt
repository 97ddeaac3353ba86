/*
 * Wraps a PromoBanner as one list item. It is parcelled as a single nested Parcelable and restored
 * by ParcelCreator through the static CREATOR field.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.PromoBanner

data class SectionPromoBanner(
    val promoBanner: PromoBanner,
) : SkuListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(promoBanner, flags)
    }

    class ParcelCreator : Parcelable.Creator<SectionPromoBanner> {
        /**
         * Reads the banner back with this class's class loader and throws through !! if it was
         * written as null.
         */
        override fun createFromParcel(parcel: Parcel): SectionPromoBanner =
            SectionPromoBanner(
                promoBanner = parcel.readParcelable(SectionPromoBanner::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<SectionPromoBanner?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionPromoBanner> = ParcelCreator()
    }
}

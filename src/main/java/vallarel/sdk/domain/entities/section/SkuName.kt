/*
 * Pairs a display name with the SKU source it came from, parcelling the name through its own
 * writer and the source as its enum constant name.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.sku.AbstractSku.SkuSource as ProductNameSource

/**
 * Represents the name of a SKU including the source.
 */
data class SkuName(
    val displayName: NonBlankString,
    val source: ProductNameSource
) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        displayName.writeToParcel(out, flags)
        out.writeString(source.name)
    }

    companion object CREATOR : Parcelable.Creator<SkuName> {
        override fun createFromParcel(parcel: Parcel): SkuName {
            return SkuName(
                NonBlankString.CREATOR.createFromParcel(parcel),
                ProductNameSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SkuName?> {
            return arrayOfNulls(size)
        }
    }
}

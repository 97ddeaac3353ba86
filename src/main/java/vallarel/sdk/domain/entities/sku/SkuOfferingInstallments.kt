package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex

class SkuOfferingInstallments(
    val title: GarneBex,
    val action: Action?
) : Parcelable {

    /**
     * Reads title inline, then the nullable action, matching writeToParcel; title has no class
     * header, so it must use GarneBex.CREATOR directly.
     */
    private constructor(parcel: Parcel) : this(
        GarneBex.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(SkuOfferingInstallments::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        title.writeToParcel(parcel, flags)
        // A null action round-trips as null.
        writeParcelable(action, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SkuOfferingInstallments> {
        override fun createFromParcel(parcel: Parcel) = SkuOfferingInstallments(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SkuOfferingInstallments>(size)
    }
}

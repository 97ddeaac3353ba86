/*
 * Describes one delivery-details entry shown in a header. It pairs a non-blank label and a themed
 * icon with an optional action. writeToParcel writes label, icon, then action. The companion
 * CREATOR reads them back in that same order.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class DeliveryDetailsPart(
    val label: NonBlankString,
    val icon: ThemedUrlImage,
    val action: Action?,
) : RootObject {
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DeliveryDetailsPart> {
        override fun createFromParcel(source: Parcel): DeliveryDetailsPart =
            DeliveryDetailsPart(
                NonBlankString.CREATOR.createFromParcel(source),
                ThemedUrlImage.CREATOR.createFromParcel(source),
                source.readParcelable(DeliveryDetailsPart::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<DeliveryDetailsPart?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        label.writeToParcel(dest, flags)
        icon.writeToParcel(dest,flags)
        writeParcelable(action,flags)
    }
}

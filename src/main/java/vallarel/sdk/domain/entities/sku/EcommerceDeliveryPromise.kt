/*
 * Wraps a delivery promise label with an optional action and parcels both, label first and action
 * second, and reads them back in the same order. It implements Parcelable directly rather than
 * RootObject, and both properties are private.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex

/**
 * Delivery promise
 * @property label Label
 * @property action Optional action of the label.
 */
class EcommerceDeliveryPromise(
    private val label: GarneBex,
    private val action: Action?
) : Parcelable {

    /**
     * The label is written inline through its own writeToParcel, while writeParcelable handles
     * either a null or a present action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceDeliveryPromise> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EcommerceDeliveryPromise> {
        override fun createFromParcel(parcel: Parcel): EcommerceDeliveryPromise {
            val label = GarneBex.CREATOR.createFromParcel(parcel)
            val action = parcel.readParcelable<Action>(EcommerceDeliveryPromise::class.java.classLoader)
            return EcommerceDeliveryPromise(label, action)
        }

        override fun newArray(size: Int): Array<EcommerceDeliveryPromise?> = arrayOfNulls(size)
    }
}

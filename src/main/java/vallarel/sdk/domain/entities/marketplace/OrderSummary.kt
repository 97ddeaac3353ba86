/*
 * Carries an order summary across a Parcel: an optional title and item strings, subtotal and
 * total, up to three optional sections and an optional action. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable field starts
 * with a 0 or 1 int marker, and its value follows only when the marker is 1. Sections use
 * OrderSummarySection's own parcel code, and the action goes through the platform's generic
 * Parcelable support.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class OrderSummary(
    val title: String?,
    val items: List<NonBlankString>?,
    val subtotal: Double,
    val total: Double,
    val firstSection: OrderSummarySection?,
    val secondSection: OrderSummarySection?,
    val thirdSection: OrderSummarySection?,
    val action: Action?
) : RootObject {
    override fun describeContents() = 0

    /**
     * For example, a null title and items ["a", "b"] write 0, then 1, then 2 and the two strings,
     * followed by the subtotal and total doubles.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                NonBlankString.writeStringToParcel(it, dest, flags)
            }
        }
        items.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // The count comes before the elements so the reader knows how many strings to read
                // before the next field.
                dest.writeInt(it.size)
                it.forEach { item ->
                    NonBlankString.writeStringToParcel(item.value, dest, flags)
                }
            }
        }
        dest.writeDouble(subtotal)
        dest.writeDouble(total)
        firstSection.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        secondSection.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        thirdSection.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // writeParcelable stores the class name ahead of the data and handles a null action
        // itself, so this field needs no marker.
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderSummary> {
        override fun createFromParcel(parcel: Parcel) =
            OrderSummary(
                parcel.readInt().let {
                    // Any non-zero marker counts as present, and the NonBlankString is unwrapped
                    // back to a plain String to match the constructor.
                    if (it == 0) null else NonBlankString.CREATOR.createFromParcel(parcel).value
                },
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        List(size) { NonBlankString.CREATOR.createFromParcel(parcel) }
                    }
                },
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt().let {
                    if (it == 0) null else OrderSummarySection.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else OrderSummarySection.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else OrderSummarySection.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(OrderSummary::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<OrderSummary>(size)
    }
}

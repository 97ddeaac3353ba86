/*
 * Form content for typing a coupon code by hand: prompt text, a button, and optional description,
 * title, placeholder and header.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton

data class ManualCouponEntry constructor(
    val description: ProgressiveText? = null,
    val prompt: ProgressiveText,
    val title: ProgressiveText? = null,
    val placeholder: ProgressiveText? = null,
    val button: ThemedButton,
    val header: ProgressiveText? = null
) : Parcelable {
    /**
     * Six readParcelable calls run in the same order as writeToParcel. Only prompt and button are
     * non-null properties, so their reads are asserted with !!, while the other four may yield
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader),
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader)!!,
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader),
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader),
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader)!!,
        parcel.readParcelable(ManualCouponEntry::class.java.classLoader)
    )

    /**
     * writeParcelable stores each value's class along with it, so nullable fields need no separate
     * presence flag here, unlike FreeShipping.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(description, flags)
        dest.writeParcelable(prompt, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(placeholder, flags)
        dest.writeParcelable(button, flags)
        dest.writeParcelable(header, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ManualCouponEntry> {
        override fun createFromParcel(parcel: Parcel): ManualCouponEntry = ManualCouponEntry(parcel)

        override fun newArray(size: Int): Array<ManualCouponEntry?> = arrayOfNulls(size)
    }
}

/*
 * Holds an optional title and optional terms text, at least one of which must be present, and
 * parcels both with writeParcelable.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText

class PlusExplanationsSubscriptionsExtra(
    val title: ProgressiveText? = null,
    val terms: ProgressiveText? = null,
) : Parcelable {
    init {
        // This is also checked on unparcel: if both slots were null, the constructor call in
        // createFromParcel throws IllegalArgumentException.
        require(title != null || terms != null) { "At least one of title or terms" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No flags are needed because writeParcelable encodes null itself. Title is written before
        // terms and read back in that order.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(terms, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusExplanationsSubscriptionsExtra> {
            override fun createFromParcel(parcel: Parcel): PlusExplanationsSubscriptionsExtra =
                PlusExplanationsSubscriptionsExtra(
                    title = parcel.readParcelable(PlusExplanationsSubscriptionsExtra::class.java.classLoader),
                    terms = parcel.readParcelable(PlusExplanationsSubscriptionsExtra::class.java.classLoader),
                )

            override fun newArray(size: Int): Array<PlusExplanationsSubscriptionsExtra?> = arrayOfNulls(size)
        }
    }
}

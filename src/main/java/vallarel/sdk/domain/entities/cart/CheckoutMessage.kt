package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * The text must be non-blank. It is parcelled through NonBlankString, so a blank value cannot
 * round-trip.
 */
class CheckoutMessage(
    var text: String,
    var textColor: ThemedHexColor
) : RootObject {

    companion object {
        private val ParcelCreator = object : Parcelable.Creator<CheckoutMessage> {
            // Reads the text then the colour, the same order writeToParcel uses; ThemedHexColor is
            // read directly because it is always present.
            override fun createFromParcel(parcel: Parcel): CheckoutMessage = parcel.run {
                val text = NonBlankString.CREATOR.createFromParcel(parcel).value
                val textColor = ThemedHexColor.CREATOR.createFromParcel(parcel)

                CheckoutMessage(text, textColor)
            }

            override fun newArray(size: Int): Array<CheckoutMessage?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutMessage> = ParcelCreator
    }

    override fun describeContents(): Int = 0

    /**
     * Uses dest.let rather than run because it is the receiver passed as it, not this, that is
     * written to.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.let {
        NonBlankString.writeStringToParcel(text, it, flags)
        textColor.writeToParcel(it, flags)
    }
}

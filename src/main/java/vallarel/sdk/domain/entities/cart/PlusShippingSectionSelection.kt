/*
 * Carries the display data for one selectable option (texts, colours, an optional action, a
 * selected flag, and ribbon and footer values) and turns it into an Android Parcel and back.
 * writeToParcel and the nested creator's createFromParcel must stay in step, because the reader
 * takes fields in exactly the order the writer emits them. ProgressiveText and Action values go
 * through writeParcelable and readParcelable. ThemedHexColor values are written inline after a 0/1
 * presence marker. Android rebuilds instances through the companion CREATOR.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor

class PlusShippingSectionSelection(
        val description: ProgressiveText,
        val price: ProgressiveText,
        val priceCaption: ProgressiveText?,
        val action: Action?,
        val borderColor: ThemedHexColor?,
        val backgroundColor: ThemedHexColor?,
        val selected: Boolean,
        val ribbonText: ProgressiveText?,
        val ribbonBackground: ThemedHexColor?,
        val footerText: ProgressiveText?,
        val footerValue: ProgressiveText?,
        val footerDescription: ProgressiveText?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The field order here is a contract with createFromParcel. Reordering, adding or removing a
     * write without the matching read change shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(description, flags)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(priceCaption, flags)
        dest.writeParcelable(action, flags)
        // The int marker tells the reader whether colour data follows. For example, a null
        // borderColor writes only a 0, so the reader leaves it null and its next readInt is the
        // backgroundColor marker.
        if (borderColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            borderColor.writeToParcel(dest, flags)
        }
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
        }
        // The Boolean travels as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeParcelable(ribbonText, flags)
        if (ribbonBackground == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ribbonBackground.writeToParcel(dest, flags)
        }
        dest.writeParcelable(footerText, flags)
        dest.writeParcelable(footerValue, flags)
        dest.writeParcelable(footerDescription, flags)
    }

    class PlusShippingSectionSelectionCreator : Parcelable.Creator<PlusShippingSectionSelection> {
        override fun createFromParcel(parcel: Parcel): PlusShippingSectionSelection {
            // The class loader of this class resolves the concrete Parcelable types. The !! on
            // description and price throws NullPointerException if the parcel holds null at those
            // positions, because the constructor requires both values.
            val description = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)!!
            val price = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)!!
            // The nullable fields are read back without !!, so a null that was written stays null.
            val priceCaption = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)
            val action = parcel.readParcelable<Action>(PlusShippingSectionSelection::class.java.classLoader)
            var borderColor: ThemedHexColor? = null
            // This marker is read before any colour bytes, mirroring the 0/1 written in
            // writeToParcel.
            if (parcel.readInt() != 0) {
                borderColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            }
            var backgroundColor: ThemedHexColor? = null
            if (parcel.readInt() != 0) {
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            }
            val selected = parcel.readInt() != 0
            val ribbonText = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)
            var ribbonBackground: ThemedHexColor? = null
            if (parcel.readInt() != 0) {
                ribbonBackground = ThemedHexColor.CREATOR.createFromParcel(parcel)
            }
            val footerText = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)
            val footerValue = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)
            val footerDescription = parcel.readParcelable<ProgressiveText>(PlusShippingSectionSelection::class.java.classLoader)
            return PlusShippingSectionSelection(description, price, priceCaption, action, borderColor, backgroundColor, selected, ribbonText, ribbonBackground, footerText, footerValue, footerDescription)
        }

        override fun newArray(size: Int): Array<PlusShippingSectionSelection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlusShippingSectionSelection> = PlusShippingSectionSelectionCreator()
    }
}

package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedContainer

/**
 * Represents a google pay button used to start the google pay payment flow.
 *
 * @property id Unique identifier of the section.
 * @property action The [Action] to be performed when the item is clicked.
 * @property container Optional container styling for the google pay button.
 * @property allowedPaymentMethods The payment methods allowed for the Google Pay button.
 */
data class ContentSectionGooglePayButton(
    override val id: String,
    val action: Action,
    val container: ThemedContainer?,
    val allowedPaymentMethods: NonBlankString,
) : ContentSection {
    /**
     * The action is written with its class name so it can be read back polymorphically, while the
     * container and payment methods are written inline with their own creators.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(action, flags)
        // The flag 0 marks an absent container and 1 marks a present one, which is written right
        // after the flag.
        if (container == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            container.writeToParcel(parcel, flags)
        }
        allowedPaymentMethods.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentSectionGooglePayButton> {
        override fun createFromParcel(parcel: Parcel): ContentSectionGooglePayButton {
            // Arguments are evaluated in order, which keeps id, action, container and payment
            // methods matching the write sequence; a null id or action throws.
            return ContentSectionGooglePayButton(
                id = parcel.readString()!!,
                action = parcel.readParcelable(ContentSectionGooglePayButton::class.java.classLoader)!!,
                container = {
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        ThemedContainer.CREATOR.createFromParcel(parcel)
                    }
                }(),
                allowedPaymentMethods = NonBlankString.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionGooglePayButton?> {
            return arrayOfNulls(size)
        }
    }
}

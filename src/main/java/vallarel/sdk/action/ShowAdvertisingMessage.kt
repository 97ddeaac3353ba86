/*
 * Command pairing a progressive message with the action behind its show-more control.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText

class ShowAdvertisingMessage(
    val message: ProgressiveText,
    val showMoreAction: Action,
) : Command() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete class before the content, so readParcelable can
        // rebuild whatever Action subtype was stored; message must be read before showMoreAction.
        dest.writeParcelable(message, flags)
        dest.writeParcelable(showMoreAction, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowAdvertisingMessage> =
            object : Parcelable.Creator<ShowAdvertisingMessage> {
                override fun createFromParcel(parcel: Parcel): ShowAdvertisingMessage =
                    ShowAdvertisingMessage(
                        parcel.readParcelable(ShowAdvertisingMessage::class.java.classLoader)!!,
                        parcel.readParcelable(ShowAdvertisingMessage::class.java.classLoader)!!,
                    )

                override fun newArray(size: Int): Array<ShowAdvertisingMessage?> = arrayOfNulls(size)
            }
    }
}

/*
 * Carries an image URL string and three GarneBex values through Android Parcels. writeToParcel
 * writes the string first and then hands the Parcel to each GarneBex in turn, and ParcelCreator
 * reads everything back in the same order. Unlike the comment entities, the constructor runs no
 * checks on any field.
 */
package vallarel.sdk.domain.entities.snackbar

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.GarneBex

data class SnackbarDetails(val imageUrl: String,
                           val title: GarneBex,
                           val subtitle: GarneBex,
                           val ctaText: GarneBex) : RootObject {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SnackbarDetails> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(imageUrl)
            title.writeToParcel(this, flags)
            subtitle.writeToParcel(this, flags)
            // title, subtitle and ctaText share one type, so only the write order tells them
            // apart; swapping two writes without swapping the matching reads would silently
            // exchange those fields on the receiving side.
            ctaText.writeToParcel(this, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<SnackbarDetails> {

        /**
         * The three GarneBex reads follow the same title, subtitle, ctaText order as
         * writeToParcel, and a null URL string throws NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): SnackbarDetails = SnackbarDetails(imageUrl = parcel.readString()!!,
                                                                                         title = GarneBex.CREATOR.createFromParcel(parcel),
                                                                                         subtitle = GarneBex.CREATOR.createFromParcel(parcel),
                                                                                         ctaText = GarneBex.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SnackbarDetails?> = arrayOfNulls(size)
    }
}

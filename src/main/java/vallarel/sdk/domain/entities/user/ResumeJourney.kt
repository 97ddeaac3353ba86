/*
 * Holds a resumable journey entry as a RecentKeyphrase and round-trips it through a Parcel field
 * by field in declaration order. Required fields go through their own writers directly, the two
 * optional ones get a presence marker first, and the action goes last through writeParcelable.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.media.UrlImage

class ResumeJourney(
    val journeyId: NonBlankString,
    val subtitle: NonBlankString?,
    val title: GarneBex,
    val image: UrlImage,
    val iconUrl: ThemedUrlImage,
    val caption: GarneBex?,
    val description: GarneBex,
    val action: Action
): RecentKeyphrase {

    companion object CREATOR : Parcelable.Creator<ResumeJourney> {

        /**
         * Fields are read in exactly the order writeToParcel emits them; swapping any two would
         * hand one field's bytes to another type's creator.
         */
        override fun createFromParcel(parcel: Parcel) = ResumeJourney(
            journeyId = NonBlankString.CREATOR.createFromParcel(parcel),
            subtitle = if (parcel.readInt() == 0) {
                null
            } else {
                NonBlankString.CREATOR.createFromParcel(parcel)
            },
            title = GarneBex.CREATOR.createFromParcel(parcel),
            image = UrlImage.CREATOR.createFromParcel(parcel),
            iconUrl = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            caption = if (parcel.readInt() == 0) {
                null
            } else {
                GarneBex.CREATOR.createFromParcel(parcel)
            },
            description = GarneBex.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable<Action>(ResumeJourney::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<ResumeJourney>(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        journeyId.writeToParcel(parcel, flags)
        // Writing a marker even when subtitle is absent keeps the fields that follow aligned for
        // the reader.
        if (subtitle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
        title.writeToParcel(parcel, flags)
        image.writeToParcel(parcel, flags)
        iconUrl.writeToParcel(parcel, flags)
        if (caption == null) {
            writeInt(0)
        } else {
            writeInt(1)
            caption.writeToParcel(parcel, flags)
        }
        description.writeToParcel(parcel, flags)
        writeParcelable(action, flags)
    }
}

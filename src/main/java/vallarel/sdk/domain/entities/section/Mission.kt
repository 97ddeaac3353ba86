/*
 * Parcels a mission in a fixed order: action, progress, title, subtitle, button, icon.
 * createFromParcel reads the same order, using readParcelable for class-tagged values and direct
 * CREATOR calls for progress and icon.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.Progress
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Mission of a missions section: progress, texts, a button and an icon; action and subtitle are
 * optional.
 */
data class Mission(
    override val action: Action?,
    val progress: Progress,
    val title: ProgressiveText,
    val subtitle: ProgressiveText?,
    val button: ThemedButton,
    val icon: ThemedUrlImage,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Action and subtitle may be null. writeParcelable records a null marker and
        // readParcelable returns null for it, so those two are read without !!.
        dest.writeParcelable(action, flags)
        // Progress and icon are written bare, without a class name, so the reader must call their
        // CREATORs at exactly these positions.
        progress.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(button, flags)
        icon.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Mission> {
        override fun createFromParcel(parcel: Parcel): Mission = Mission(
            parcel.readParcelable(Mission::class.java.classLoader),
            Progress.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(Mission::class.java.classLoader)!!,
            parcel.readParcelable(Mission::class.java.classLoader),
            parcel.readParcelable(Mission::class.java.classLoader)!!,
            ThemedUrlImage.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Mission?> = arrayOfNulls(size)
    }
}

/*
 * Domain form of a welcome section that can travel through an Android Parcel. writeToParcel writes
 * the title, image and prompt, then an int flag and, when present, the subtitle. CREATOR reads
 * them back in exactly that order. Each nested CREATOR reads its own part from the parcel's
 * current position, so any change to the order must be made on both sides.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class PlusWelcomeSection(
    val title: GarneBex,
    val image: ThemedUrlImage,
    val prompt: NonBlankString,
    val subtitle: NonBlankString?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusWelcomeSection> {
            override fun createFromParcel(parcel: Parcel) = PlusWelcomeSection(
                title = GarneBex.CREATOR.createFromParcel(parcel),
                image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                prompt = NonBlankString.CREATOR.createFromParcel(parcel),
                // a leading int flag marks whether the optional subtitle follows
                subtitle = if (parcel.readInt() == 0) {
                    null
                } else {
                    NonBlankString.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<PlusWelcomeSection?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, so the Parcel is told no special contents such as file descriptors are present.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        prompt.writeToParcel(dest, flags)
        // The flag tells the reader whether a subtitle follows: a null subtitle writes only 0
        // after the prompt, and a present one writes 1 and then its own data.
        if (subtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }
    }
}

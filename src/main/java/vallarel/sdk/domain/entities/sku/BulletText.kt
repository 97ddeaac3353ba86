/*
 * Pairs a text value with an icon as a data class and passes both through a Parcel.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class BulletText(
    val text: GarneBex,
    val icon: ThemedUrlImage
) : Parcelable {

    @Suppress("KotlinConstructor")
    private constructor(src: Parcel) : this(
        GarneBex.CREATOR.createFromParcel(src),
        ThemedUrlImage.CREATOR.createFromParcel(src)
    )

    override fun describeContents(): Int = 0

    /**
     * Both values are written inline with no null flags, so they must be non-null, and the
     * constructor must read text before icon to stay aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<BulletText> {
            override fun createFromParcel(parcel: Parcel): BulletText = BulletText(parcel)
            override fun newArray(size: Int): Array<BulletText?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a timed message with text, a themed background, an optional close icon and a duration, and
 * flattens it into a Parcel and back. writeToParcel and createFromParcel must keep the same field
 * order, because fields are read back by position.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Timeout

data class ObraRel(
    val text: ProgressiveText,
    val backgroundColor: ThemedHexColor,
    val closeIcon: ObraRelCloseIcon?,
    val duration: Timeout,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObraRel> = object : Parcelable.Creator<ObraRel> {
            // text and closeIcon go through writeParcelable, which records their class, so reading
            // them needs a class loader. The background color is written inline with no class tag.
            override fun createFromParcel(parcel: Parcel): ObraRel = ObraRel(
                text = parcel.readParcelable(ObraRel::class.java.classLoader)!!,
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                closeIcon = parcel.readParcelable(ObraRel::class.java.classLoader),
                duration = parcel.readString()!!.run(Timeout::valueOf),
            )

            override fun newArray(size: Int): Array<ObraRel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(text, flags)
        backgroundColor.writeToParcel(this, flags)
        writeParcelable(closeIcon, flags)
        writeString(duration.name)
    }
}

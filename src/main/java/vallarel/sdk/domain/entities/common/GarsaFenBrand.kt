/*
 * Describes a chip that shows a brand image, with border and background styling, a state, optional
 * campaign tracking, a transition-target flag and an optional animation, and converts it to and
 * from an Android Parcel. writeToParcel and CREATOR.createFromParcel handle the same nine fields
 * in the same order. Any field added, removed or reordered on one side must be mirrored on the
 * other.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.item.Animation

data class GarsaFenBrand(
    private val kind: String,
    override val image: ThemedUrlImage,
    override val borderColor: ThemedHexColor,
    override val borderWidth: Int,
    override val backgroundColor: ThemedHexColor,
    override val state: GarsaFenState,
    override val campaignTracking: CampaignTracking? = null,
    val isTransitionTarget: Boolean,
    val animation: Animation?
) : GarsaFen {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        image.writeToParcel(parcel, flags)
        borderColor.writeToParcel(parcel, flags)
        parcel.writeInt(borderWidth)
        backgroundColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(campaignTracking, flags)
        // The Boolean is stored as an int: 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isTransitionTarget) 1 else 0)
        parcel.writeParcelable(animation, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarsaFenBrand> = object : Parcelable.Creator<GarsaFenBrand> {
            // Parcelables written with writeParcelable carry their class name and are read back
            // with this class's loader. The image and colors are read by calling their own CREATOR
            // directly, so their write and read calls must stay paired. state must not be null, so
            // !! throws if the parcel held a null there.
            override fun createFromParcel(parcel: Parcel): GarsaFenBrand = GarsaFenBrand(
                kind = parcel.readString()!!,
                image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                borderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                borderWidth = parcel.readInt(),
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                state = parcel.readParcelable(GarsaFenBrand::class.java.classLoader)!!,
                campaignTracking = parcel.readParcelable(GarsaFenBrand::class.java.classLoader),
                isTransitionTarget = parcel.readInt() != 0,
                animation = parcel.readParcelable(GarsaFenBrand::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<GarsaFenBrand?> = arrayOfNulls(size)
        }
    }
}

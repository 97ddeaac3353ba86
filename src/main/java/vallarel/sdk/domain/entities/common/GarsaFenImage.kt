/*
 * Describes a chip with an image, border and background styling, a state, optional campaign
 * tracking and text, and converts it to and from an Android Parcel. The writer and the CREATOR
 * handle the fields in one fixed order. Nullable fields go through writeParcelable, which records
 * a null marker that readParcelable turns back into null.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * Chip variant with a required title and optional subtitle; shares the first seven fields, in the
 * same order, with GarsaFenBrand.
 */
data class GarsaFenImage(
    private val kind: String,
    override val image: ThemedUrlImage,
    override val borderColor: ThemedHexColor,
    override val borderWidth: Int,
    override val backgroundColor: ThemedHexColor,
    override val state: GarsaFenState,
    override val campaignTracking: CampaignTracking? = null,
    val title: ProgressiveText,
    val subtitle: ProgressiveText? = null
) : GarsaFen {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        image.writeToParcel(parcel, flags)
        borderColor.writeToParcel(parcel, flags)
        parcel.writeInt(borderWidth)
        backgroundColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(campaignTracking, flags)
        // title is required, so the reader applies !! and throws if the parcel held null here.
        // subtitle may come back as null.
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarsaFenImage> = object : Parcelable.Creator<GarsaFenImage> {
            // Fields are read in exactly the order writeToParcel wrote them. Reading in a
            // different order would misalign every later value in the parcel.
            override fun createFromParcel(parcel: Parcel): GarsaFenImage = GarsaFenImage(
                kind = parcel.readString()!!,
                image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                borderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                borderWidth = parcel.readInt(),
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                state = parcel.readParcelable(GarsaFenImage::class.java.classLoader)!!,
                campaignTracking = parcel.readParcelable(GarsaFenImage::class.java.classLoader),
                title = parcel.readParcelable(GarsaFenImage::class.java.classLoader)!!,
                subtitle = parcel.readParcelable(GarsaFenImage::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<GarsaFenImage?> = arrayOfNulls(size)
        }
    }
}

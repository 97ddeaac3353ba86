/*
 * A content item with a route key, a non-blank title, an optional image and optional interaction
 * tracking, written to a Parcel in a fixed order. Each nullable field is preceded by an int flag,
 * 0 for absent and 1 for present, which createFromParcel reads before deciding whether to read
 * that object.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class WideBlock(
    override val routeKey: RouteKey,
    val title: String,
    val image: UrlImage?,
    val tracking: InteractionTracking?
) : ContentSectionItem {
    /**
     * Rejects blank titles with IllegalArgumentException, also when an instance is rebuilt from a
     * parcel.
     */
    init {
        require(title.isNotBlank()) { "the title cannot be empty" }
    }

    /**
     * Fixed at -1 and not written to the parcel, so a rebuilt instance also has rank -1.
     */
    val rank: Long = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        if (image == null) out.writeInt(0)
        else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }

        if (tracking == null) out.writeInt(0)
        else {
            out.writeInt(1)
            tracking.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WideBlock> = object : Parcelable.Creator<WideBlock> {
            override fun createFromParcel(parcel: Parcel): WideBlock {
                // A null route key or title read from the parcel fails at the !! before the init
                // check can run.
                return WideBlock(
                    parcel.readParcelable<RouteKey>(WideBlock::class.java.classLoader)!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) InteractionTracking.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<WideBlock?> {
                return arrayOfNulls(size)
            }
        }
    }
}

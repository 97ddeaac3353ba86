/*
 * A content item with a route key, a non-blank title, promo images, a subtitle and optional
 * colours, written to a Parcel in declaration order. Only the colours are nullable, so only they
 * carry a 0/1 presence flag, and createFromParcel reads the fields in the order the writer emits
 * them.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoImages
import vallarel.sdk.router.RouteKey

class WidePromo(
    override val routeKey: RouteKey,
    val title: String,
    val images: PromoImages,
    val subtitle: String,
    val colors: BlockColors?
) : ContentSectionItem {
    init {
        require(title.isNotBlank()) { "the title cannot be empty" }
    }

    /**
     * Constant -1 that is not serialized, so it stays -1 after a round trip.
     */
    val rank: Long = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        // Written in place with no flag, because this field cannot be null.
        images.writeToParcel(out, flags)
        out.writeString(subtitle)
        // 0 means no colours follow, and 1 means the BlockColors data comes next.
        if (colors == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            colors.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidePromo> = object : Parcelable.Creator<WidePromo> {
            override fun createFromParcel(parcel: Parcel): WidePromo {
                // A null route key, title or subtitle read from the parcel throws at the !!, and a
                // blank title then fails the init check.
                return WidePromo(
                    parcel.readParcelable<RouteKey>(WidePromo::class.java.classLoader)!!,
                    parcel.readString()!!,
                    PromoImages.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WidePromo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a banner section (title, optional action, description, image, gradient colours, single
 * colour and tracking) across Android Parcels. writeToParcel emits the fields in a fixed sequence,
 * and BannerCreator reads them back in that same sequence; the platform reaches BannerCreator
 * through the static CREATOR. Any added or reordered field must be changed in both places, or
 * later reads consume the wrong data.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GradientColors
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * A data model representing a banner content section.
 *
 * The [tracking] field holds the campaign tracking data of the banner.
 */
class ContentSectionBanner(
    override val id: String,
    override val title: ProgressiveText,
    val action: Action?,
    val description: ProgressiveText?,
    val image: ThemedUrlImage?,
    val colors: GradientColors?,
    val color: ThemedHexColor?,
    val tracking: CampaignTracking?
) : ContentSectionWithTitle {
    override fun describeContents() = 0

    /**
     * Action, texts and tracking go through writeParcelable, which records the class so
     * readParcelable can rebuild them. Image, colors and color are written inline behind a 1/0
     * presence marker, so a null image writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeParcelable(title, flags)
            writeParcelable(action, flags)
            writeParcelable(description, flags)
            image?.also {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            colors?.also {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            color?.also {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeParcelable(tracking, flags)
        }
    }

    class BannerCreator : Parcelable.Creator<ContentSectionBanner> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads must follow the write order exactly; the !! on id and title throws if null was
            // written for either.
            val id = readString()!!
            val title = readParcelable<ProgressiveText>(ContentSectionBanner::class.java.classLoader)!!
            val action = readParcelable<Action>(ContentSectionBanner::class.java.classLoader)
            val description = readParcelable<ProgressiveText>(ContentSectionBanner::class.java.classLoader)
            // A marker of 0 means the writer had null; any other value makes the type's own
            // CREATOR consume the inline payload.
            val image = if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val colors = if (readInt() == 0) null else GradientColors.CREATOR.createFromParcel(parcel)
            val color = if (readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel)
            val tracking = readParcelable<CampaignTracking>(ContentSectionBanner::class.java.classLoader)

            ContentSectionBanner(id, title, action, description, image, colors, color, tracking)
        }

        override fun newArray(size: Int): Array<ContentSectionBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionBanner> = BannerCreator()
    }
}

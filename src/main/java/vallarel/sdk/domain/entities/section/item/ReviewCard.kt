/*
 * Holds a review card's content and styling: rating, title, avatar, background color, optional
 * body, padding, corner radius and border. The card is serialized into a Parcel. The first five
 * values are required. The last four are nullable, and each is written so the reader can tell when
 * it is absent. createFromParcel must follow the exact write order, since every value is taken
 * from the next position in the Parcel.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class ReviewCard(
    override val action: Action,
    val ratingScore: RatingScore,
    val title: ProgressiveText,
    val avatar: IconWithDimensions,
    val backgroundColor: ThemedHexColor,
    val body: ProgressiveText?,
    val padding: PaddingConfig?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?
) : ContentSectionItem {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // action, title and body go through writeParcelable, which also records the concrete class
        // so readParcelable can rebuild it with the class loader. writeParcelable records a null
        // body itself, so body needs no separate marker.
        dest.writeParcelable(action, flags)
        ratingScore.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        avatar.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        dest.writeParcelable(body, flags)
        // Each remaining nullable style value is preceded by 0 when absent or 1 when present. The
        // reader checks the same marker before calling the matching CREATOR.
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
        if (cornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cornerRadius.writeToParcel(dest, flags)
        }
        if (border == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            border.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewCard> = object : Parcelable.Creator<ReviewCard> {
            override fun createFromParcel(parcel: Parcel) = ReviewCard(
                parcel.readParcelable<Action>(ReviewCard::class.java.classLoader)!!,
                RatingScore.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<ProgressiveText>(ReviewCard::class.java.classLoader)!!,
                IconWithDimensions.CREATOR.createFromParcel(parcel),
                ThemedHexColor.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<ProgressiveText>(ReviewCard::class.java.classLoader),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ThemedBorder.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<ReviewCard>(size)
        }
    }
}

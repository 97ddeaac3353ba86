/*
 * Models an order banner with a non-blank title, an image and an optional action. It can be
 * constructed only inside its module and flattens itself into an Android Parcel.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class LoyaltyOrderBanner internal constructor(
    val title: NonBlankString,
    val imageUrl: UrlImage,
    val action: Action?
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Title and image write their own fields inline, while the nullable action goes through
        // writeParcelable, which can record a null.
        title.writeToParcel(dest, flags)
        imageUrl.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyOrderBanner> {
            override fun createFromParcel(source: Parcel): LoyaltyOrderBanner {
                return LoyaltyOrderBanner(
                    NonBlankString.CREATOR.createFromParcel(source),
                    UrlImage.CREATOR.createFromParcel(source),
                    source.readParcelable(LoyaltyOrderBanner::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LoyaltyOrderBanner?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes one suggested item in a listing and flattens it to and from an Android Parcel.
 * writeToParcel and createFromParcel walk the same fixed field sequence, so any added or moved
 * field must change both. Optional primitives and inline-written objects get a leading int flag, 0
 * for absent and 1 for present. Fields passed to writeParcelable carry their own class tag and
 * null marker.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.section.item.ReviewScore

public data class ListingSuggestion(
    public val id: Long,
    public val image: UrlImage,
    public val title: NonBlankString,
    public val favoriteState: FavoriteState,
    public val reviewScore: ReviewScore?,
    public val price: Price,
    public val hasMultipleShops: Boolean,
    public val badge: ThemedBadge?,
    public val action: Action,
    public val isEcommerceAvailable: Boolean?,
    public val isEcommerceEnabled: Boolean?,
    public val needsCartDetails: Boolean?,
    public val campaignTracking: CampaignTracking?,
    public val firstProductId: Long?,
) : RootObject {
    /**
     * Either FavoriteEnabled with a flag or the single FavoriteDisabled object. It is written with
     * writeParcelable, so the reader picks the subclass from the recorded class name.
     */
    public sealed class FavoriteState : RootObject {}

    public data class FavoriteEnabled(public val isFavorite: Boolean) : FavoriteState() {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            // Encodes the flag as 1 for true and 0 for false; the reader treats any nonzero int as
            // true.
            dest.writeInt(if (isFavorite) 1 else 0)
        }

        public companion object CREATOR : Parcelable.Creator<FavoriteEnabled> {
            override fun createFromParcel(parcel: Parcel): FavoriteEnabled = FavoriteEnabled(
                isFavorite = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<FavoriteEnabled?> = arrayOfNulls(size)
        }
    }

    public data object FavoriteDisabled : FavoriteState() {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            // The constant 1 carries no data. createFromParcel reads and discards exactly one int,
            // so the parcel position stays aligned.
            dest.writeInt(1)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<FavoriteDisabled> = object : Parcelable.Creator<FavoriteDisabled> {
            override fun createFromParcel(parcel: Parcel): FavoriteDisabled {
                parcel.readInt()
                // Returns the singleton, so an object read back from a parcel is identical to
                // FavoriteDisabled.
                return FavoriteDisabled
            }

            override fun newArray(size: Int): Array<FavoriteDisabled?> = arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        image.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        dest.writeParcelable(favoriteState, flags)
        // Presence flag: 0 means null and nothing follows; 1 is followed by the score written
        // inline.
        if (reviewScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviewScore.writeToParcel(dest, flags)
        }
        dest.writeParcelable(price, flags)
        dest.writeInt(if (hasMultipleShops) 1 else 0)
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
        // Nullable Booleans take two ints when set and one when null: false becomes 1 then 0, true
        // becomes 1 then 1, and null becomes just 0.
        if (isEcommerceAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEcommerceAvailable) 1 else 0)
        }
        if (isEcommerceEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEcommerceEnabled) 1 else 0)
        }
        if (needsCartDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needsCartDetails) 1 else 0)
        }
        dest.writeParcelable(campaignTracking, flags)
        if (firstProductId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // firstProductId follows its flag as a long, so the reader must use readLong, not
            // readInt.
            dest.writeLong(firstProductId)
        }
    }

    public companion object CREATOR : Parcelable.Creator<ListingSuggestion> {
        /**
         * Arguments are evaluated in source order, which mirrors writeToParcel, and inside each if
         * expression the flag read runs before the payload read. The !! on favoriteState, price
         * and action relies on those fields being non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): ListingSuggestion = ListingSuggestion(
            id = parcel.readLong(),
            image = UrlImage.CREATOR.createFromParcel(parcel),
            title = NonBlankString.createFromParcel(parcel),
            favoriteState = parcel.readParcelable(ListingSuggestion::class.java.classLoader)!!,
            reviewScore = if (parcel.readInt() == 0) null else ReviewScore.CREATOR.createFromParcel(parcel),
            price = parcel.readParcelable(ListingSuggestion::class.java.classLoader)!!,
            hasMultipleShops = parcel.readInt() != 0,
            badge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(ListingSuggestion::class.java.classLoader)!!,
            isEcommerceAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isEcommerceEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            needsCartDetails = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            campaignTracking = parcel.readParcelable(ListingSuggestion::class.java.classLoader),
            firstProductId = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<ListingSuggestion?> = arrayOfNulls(size)
    }
}

/*
 * Holds a deals section banner, the value a DealsSection.Banner wraps, and converts it to and from
 * an Android Parcel. writeToParcel and ParcelCreator.createFromParcel handle the seven properties
 * in one fixed order, which both sides must keep identical. Each of the three optional themed
 * values gets an int presence flag. The expiry and the optional Action rely on Parcel's own
 * parcelable encoding.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ExpiresAt
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents a deals section banner in the SKU screen.
 * @property backgroundColor Themed background hex color.
 * @property contentText Themed text.
 * @property expiresAt Expiration information.
 * @property contentIcon Content image icon.
 * @property actionText Themed text of the action.
 * @property actionIcon Action image icon.
 */
data class DealsSectionBanner(
    val backgroundColor: ThemedHexColor,
    val contentText: GarneBex,
    val expiresAt: ExpiresAt,
    val contentIcon: ThemedUrlImage?,
    val actionText: GarneBex?,
    val actionIcon: ThemedUrlImage?,
    val action: Action?
) : RootObject {

    /**
     * The two required themed values go first, inline and without markers, matching the first two
     * CREATOR calls on the read side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        backgroundColor.writeToParcel(dest, flags)
        contentText.writeToParcel(dest, flags)
        dest.writeParcelable(expiresAt, flags)
        // Flags are written in property order. A banner with only actionText set yields 0, then 1
        // plus the text, then 0, and the reader consumes them in the same sequence.
        if (contentIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentIcon.writeToParcel(dest, flags)
        }
        if (actionText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionText.writeToParcel(dest, flags)
        }
        if (actionIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionIcon.writeToParcel(dest, flags)
        }
        // Written last; writeParcelable encodes a null action itself, so no flag comes before it.
        dest.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealsSectionBanner> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DealsSectionBanner> {
        override fun createFromParcel(parcel: Parcel): DealsSectionBanner {
            val backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val contentText = GarneBex.CREATOR.createFromParcel(parcel)
            // The !! relies on a non-null ExpiresAt having been written, which the non-null
            // property ensures for parcels produced by writeToParcel.
            val expiresAt = parcel.readParcelable<ExpiresAt>(DealsSectionBanner::class.java.classLoader)!!
            val contentIcon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val actionText = if (parcel.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(parcel)
            val actionIcon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val action = parcel.readParcelable<Action>(DealsSectionBanner::class.java.classLoader)

            return DealsSectionBanner(
                backgroundColor,
                contentText,
                expiresAt,
                contentIcon,
                actionText,
                actionIcon,
                action
            )
        }

        override fun newArray(size: Int): Array<DealsSectionBanner?> = arrayOfNulls(size)
    }
}

/*
 * Holds the data of a product offering label and flattens it to and from an Android Parcel.
 * writeToParcel and ParcelCreator.createFromParcel walk the eight properties in the same fixed
 * order, so the two must change together: adding, removing or reordering a field on one side only
 * shifts every later read. Nullable themed values carry an int presence flag, while the ExpiresAt
 * and Action fields use Parcel's own parcelable encoding.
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
 * Represents a product offering label in the SKU screen.
 * @property prominentIcon Icon image.
 * @property prominentBackground Themed background hex color.
 * @property contentText Themed text.
 * @property contentBackground Themed background hex color.
 * @property expiresAt Expiration information.
 * @property actionIcon Action icon image.
 * @property actionLabel Action label.
 */
data class DealsOfferingLabel(
    val prominentIcon: ThemedUrlImage,
    val prominentBackground: ThemedHexColor,
    val contentText: GarneBex,
    val contentBackground: ThemedHexColor,
    val expiresAt: ExpiresAt,
    val actionIcon: ThemedUrlImage?,
    val actionLabel: GarneBex?,
    val action: Action?
) : RootObject {

    /**
     * Nested themed values are written inline through their own writeToParcel, with no type or
     * null marker, so the reader must call the matching CREATOR at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        prominentIcon.writeToParcel(dest, flags)
        prominentBackground.writeToParcel(dest, flags)
        contentText.writeToParcel(dest, flags)
        contentBackground.writeToParcel(dest, flags)
        // writeParcelable records the class name ahead of the contents, which lets the reader
        // rebuild ExpiresAt through the class loader.
        dest.writeParcelable(expiresAt, flags)
        // A leading int of 0 means absent and 1 means present: a null actionIcon writes only 0,
        // and the reader then moves straight on to the actionLabel flag.
        if (actionIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionIcon.writeToParcel(dest, flags)
        }
        if (actionLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionLabel.writeToParcel(dest, flags)
        }
        // Action may be null; writeParcelable encodes that itself, so no presence flag is written.
        dest.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealsOfferingLabel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DealsOfferingLabel> {
        override fun createFromParcel(parcel: Parcel): DealsOfferingLabel {
            val prominentIcon = ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val prominentBackground = ThemedHexColor.CREATOR.createFromParcel(parcel)
            val contentText = GarneBex.CREATOR.createFromParcel(parcel)
            val contentBackground = ThemedHexColor.CREATOR.createFromParcel(parcel)
            // The property is non-null, so a null read here throws a NullPointerException rather
            // than building a label without expiry.
            val expiresAt = parcel.readParcelable<ExpiresAt>(DealsOfferingLabel::class.java.classLoader)!!
            val actionIcon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            val actionLabel = if (parcel.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(parcel)
            val action = parcel.readParcelable<Action>(DealsOfferingLabel::class.java.classLoader)

            return DealsOfferingLabel(
                prominentIcon,
                prominentBackground,
                contentText,
                contentBackground,
                expiresAt,
                actionIcon,
                actionLabel,
                action
            )
        }

        override fun newArray(size: Int): Array<DealsOfferingLabel?> = arrayOfNulls(size)
    }
}

package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.Price

/**
 * The Filter object.
 */
data class Filter(
    override val baseObjectId: Long,
    /**
     * Gets the name of the filter
     */
    val name: ProgressiveText,
    /**
     * Gets the min price of the filter
     */
    val priceMin: Price?,
    /**
     * Gets the max price of the filter
     */
    val priceMax: Price?,
    /**
     * Gets the icon of the filter
     */
    val iconContainer: IconWithBackground?,
    /**
     * Gets the badge of the filter
     */
    val badge: ThemedBadge?,
    /**
     * Gets the action of the filter
     */
    val action: Action?,
    /**
     * Gets the update URL of the filter
     */
    val updateUrl: WebUrl?,
    /**
     * Gets the count of the filter
     */
    val count: NonBlankString?,
    /**
     * Gets whether the filter is selected or not
     */
    val isSelected: Boolean,
    /**
     * Gets whether the filter is disabled or not
     */
    val isDisabled: Boolean
) : BaseObject {
    override val id: Long get() = baseObjectId

    /**
     * Implementation of `Parcelable` interface
     */
    companion object {

        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR = object : Parcelable.Creator<Filter> {
            // Fields must be read in exactly the order writeToParcel writes them; any reorder on
            // one side shifts every later read and corrupts the object.
            override fun createFromParcel(parcel: Parcel) = Filter(
                baseObjectId = parcel.readLong(),
                name = parcel.readParcelable(Filter::class.java.classLoader)!!,
                priceMin = parcel.readParcelable(Filter::class.java.classLoader),
                priceMax = parcel.readParcelable(Filter::class.java.classLoader),
                iconContainer = if (parcel.readInt() == 0) null else IconWithBackground.CREATOR.createFromParcel(parcel),
                badge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(Filter::class.java.classLoader),
                updateUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                count = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                isSelected = parcel.readInt() != 0,
                isDisabled = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable fields of a concrete type use a 0/1 marker plus writeToParcel, while the others use
     * writeParcelable, which also stores the class name; the reader has to mirror each choice.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(priceMin, flags)
        parcel.writeParcelable(priceMax, flags)

        if (iconContainer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconContainer.writeToParcel(parcel, flags)
        }

        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }

        parcel.writeParcelable(action, flags)

        if (updateUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updateUrl.writeToParcel(parcel, flags)
        }

        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            count.writeToParcel(parcel, flags)
        }

        // Booleans are stored as ints, with 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
    }
}

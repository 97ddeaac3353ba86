/*
 * Holds a wide promo item for a content section and carries it across Android parcels.
 * writeToParcel emits action, title, images, subtitle, then a presence flag and the colors, and
 * Creator.createFromParcel reads them back in exactly that order, so adding or reordering a field
 * means changing both sides together. Equality and the hash cover all five fields, which keeps
 * them consistent with each other for use in sets and maps.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.PromoImages

/**
 * Internal constructor, so instances come only from the module's item mappers and from Creator
 * reading a parcel.
 */
class WidePromo internal constructor(
    override val action: Action,
    val title: NonBlankString,
    val images: PromoImages,
    val subtitle: String,
    val colors: BlockColors?
) : ContentSectionItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WidePromo) {
            return false
        }
        // Equal only when every field matches; two promos with null colors compare equal on that
        // field.
        return action == other.action &&
        title == other.title &&
        images == other.images &&
        subtitle == other.subtitle &&
        colors == other.colors
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using multiplier 31; a null colors adds
        // 0.
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        title.writeToParcel(dest, flags)
        images.writeToParcel(dest, flags)
        dest.writeString(subtitle)
        // A 0 or 1 flag comes before colors so the reader knows whether any colors data follows.
        if (colors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            colors.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<WidePromo> {
        /**
         * writeToParcel never writes a null action or subtitle, so the non-null assertions hold
         * only while both sides stay in step.
         */
        override fun createFromParcel(parcel: Parcel): WidePromo = WidePromo(
            action = parcel.readParcelable<Action>(WidePromo::class.java.classLoader)!!,
            title = NonBlankString.CREATOR.createFromParcel(parcel),
            images = PromoImages.CREATOR.createFromParcel(parcel),
            subtitle = parcel.readString()!!,
            colors = if (parcel.readInt() == 0) {
                null
            } else {
                BlockColors.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<WidePromo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WidePromo> = Creator()
    }
}

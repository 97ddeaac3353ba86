/*
 * Describes a chip content item with a label, a required action, optional start and end icons, and
 * optional background and border colors, and parcels it for Android. Label and action go through
 * writeParcelable, which records their class, so readParcelable needs Chip's class loader. Each
 * optional field is written as a 1/0 presence int followed by its own fields. ChipCreator reads
 * back in exactly this order: label, action, iconEnd, iconStart, background, borderColor.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class Chip(
    val label: ProgressiveText,
    override val action: Action,
    val iconEnd: ThemedUrlImage?,
    val iconStart: ThemedUrlImage?,
    val background: ThemedHexColor?,
    val borderColor: ThemedHexColor?
) : ContentSectionItem, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(label, flags)
        dest.writeParcelable(action, flags)
        iconEnd?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        iconStart?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        background?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        borderColor?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Chip> = ChipCreator()
    }
    class ChipCreator : Parcelable.Creator<Chip> {
        override fun newArray(size: Int): Array<Chip?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Chip {
            // label and action are non-null when written, so the !! assertions hold for parcels
            // produced by writeToParcel.
            return Chip(
                source.readParcelable<ProgressiveText>(Chip::class.java.classLoader)!!,
                source.readParcelable<Action>(Chip::class.java.classLoader)!!,
                if (source.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(source)
            )
        }
    }
}

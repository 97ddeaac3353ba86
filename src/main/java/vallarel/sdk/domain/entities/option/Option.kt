/*
 * Parcels an Option as its text, selected and required flags stored as 1/0 ints, its action, then
 * subtitle and badge, each behind a presence flag. OptionCreator reads the fields in exactly that
 * order. The internal constructor stops code outside the module from calling it directly.
 */
package vallarel.sdk.domain.entities.option

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * A selectable choice, built by the REST mapper or the Creator.
 */
class Option internal constructor(
    val text: NonBlankString,
    val isSelected: Boolean,
    val isRequired: Boolean,
    val action: Action,
    val subtitle: NonBlankString?,
    val badge: ThemedBadge?,
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match OptionCreator's reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeParcelable(action, flags)
        // A null subtitle writes only 0; a present one writes 1 and then its text.
        subtitle?.let {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        badge?.let {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = OptionCreator()
    }

    class OptionCreator : Parcelable.Creator<Option> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, and
         * that order matches the write order. Reordering the lines would read fields from the
         * wrong positions.
         */
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(
                text = NonBlankString.CREATOR.createFromParcel(parcel),
                isSelected = parcel.readInt() != 0,
                isRequired = parcel.readInt() != 0,
                action = parcel.readParcelable(Option::class.java.classLoader)!!,
                subtitle = if (parcel.readInt() != 0) {
                    NonBlankString.CREATOR.createFromParcel(parcel)
                } else null,
                badge = if (parcel.readInt() != 0) {
                    ThemedBadge.CREATOR.createFromParcel(parcel)
                } else null,
            )
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}

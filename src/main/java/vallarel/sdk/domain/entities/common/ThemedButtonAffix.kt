/*
 * Models a themed button's affix as either an indicator text or an icon image. Each subtype
 * compares, hashes and parcels only its single field, delegating the parcel form to that field's
 * own writer and CREATOR. The parcel carries no tag naming the subtype, so a reader must already
 * know which subtype's CREATOR to call.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the sealed class of the different affix scenarios (I.e. indicator, icon).
 */
public sealed class ThemedButtonAffix : Parcelable {

    /**
     * The indicator affix model
     */
    public class IndicatorAffix internal constructor(
        public val text: NonBlankString
    ) : ThemedButtonAffix() {

        // region Equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IndicatorAffix) return false

            if (text != other.text) return false

            return true
        }
        // endregion

        override fun hashCode(): Int = text.hashCode()

        override fun toString(): String = "IndicatorAffix(text=$text)"

        // region Parcelable implementation
        override fun writeToParcel(dest: Parcel, flags: Int) {
            text.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        public companion object CREATOR : Parcelable.Creator<IndicatorAffix> {
            /**
             * Reads one NonBlankString written by writeToParcel; nothing else belongs to this
             * entry, so it must be the next item in the parcel.
             */
            override fun createFromParcel(parcel: Parcel): IndicatorAffix =
                IndicatorAffix(NonBlankString.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<IndicatorAffix?> = arrayOfNulls(size)
        }
        // endregion
    }

    /**
     * The icon affix model.
     */
    public class IconAffix(
        public val icon: ThemedUrlImage
    ) : ThemedButtonAffix() {

        // region Equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconAffix) return false

            if (icon != other.icon) return false

            return true
        }
        // endregion

        override fun hashCode(): Int {
            return icon.hashCode()
        }

        override fun toString(): String = "IconAffix(icon=$icon)"

        // region Parcelable implementation
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the ThemedUrlImage, in whatever form its own writeToParcel uses, and
            // ThemedUrlImage.CREATOR reads it back when unparceling.
            icon.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        public companion object CREATOR : Parcelable.Creator<IconAffix> {
            /**
             * Unlike IndicatorAffix, whose constructor is internal, IconAffix has a public
             * constructor, so code outside the module can build it too.
             */
            override fun createFromParcel(parcel: Parcel): IconAffix =
                IconAffix(ThemedUrlImage.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<IconAffix?> = arrayOfNulls(size)
        }
        // endregion
    }
}

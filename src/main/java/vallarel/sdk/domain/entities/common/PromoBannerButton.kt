package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

/**
 * An actionable element of a [PromoBanner] item.
 *
 * This class represents a button within a promo banner item, with its own [Action]
 * and a text label.
 */
public class PromoBannerButton private constructor(
    /**
     * The action of the button.
     */
    public val action: Action,
    /**
     * The label text displayed on the button.
     */
    public val text: NonBlankString,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The action is written with its class through writeParcelable, while the text is written as
     * bare fields; Creator reads them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        text.writeToParcel(parcel, flags)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoBannerButton) return false

        if (action != other.action) return false
        if (text != other.text) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoBannerButton(action=$action, text=$text)"
    }

    /**
     * A [PromoBannerButton] creator class that can create a [PromoBannerButton] from a [Parcel].
     */
    public class Creator : Parcelable.Creator<PromoBannerButton> {

        override fun createFromParcel(parcel: Parcel): PromoBannerButton {
            return PromoBannerButton(
                parcel.readParcelable<Action>(PromoBannerButton::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<out PromoBannerButton?> {
            return arrayOfNulls(size)
        }
    }

    public companion object Factory {

        /**
         * A [PromoBannerButton] creator object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PromoBannerButton> = Creator()

        /**
         * Returns null when either argument is null. A non-null text is still passed to the
         * NonBlankString constructor, so whether a blank string is rejected depends on that
         * constructor.
         */
        public fun create(
            action: Action?,
            text: String?,
        ): PromoBannerButton? {
            return PromoBannerButton(
                action = action ?: return null,
                text = NonBlankString(text ?: return null),
            )
        }
    }
}

/*
 * Carries four texts for a component: hint, label, placeholder info and sub-label. The has* checks
 * treat an empty string as absent. Equality and hashCode both use all four fields, which keeps
 * them consistent. Parceling writes the four strings in declaration order, and CREATOR reads them
 * back in the same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * Peripheral content related to certain return request line item group components.
 */
open class PeripheralContent(
    open val hint: String,
    open val label: String,
    open val placeholderInfo: String,
    open val subLabel: String
) : RootObject {
    /**
     * Empty means absent, and each has* check tests only its own field.
     */
    fun hasHint(): Boolean {
        return hint.isNotEmpty()
    }

    fun hasLabel(): Boolean {
        return label.isNotEmpty()
    }

    fun hasSubLabel(): Boolean {
        return subLabel.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        // Uses an is check, so a subclass instance with the same four texts compares equal to a
        // base instance.
        return if (other is PeripheralContent) {
            hint == other.hint &&
                label == other.label &&
                placeholderInfo == other.placeholderInfo &&
                subLabel == other.subLabel
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(hint, label, placeholderInfo, subLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hint)
        out.writeString(label)
        out.writeString(placeholderInfo)
        out.writeString(subLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeripheralContent> =
            object : Parcelable.Creator<PeripheralContent> {
                // Each readString()!! throws if the parcel holds a null string at that position.
                override fun createFromParcel(parcel: Parcel): PeripheralContent {
                    return PeripheralContent(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PeripheralContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

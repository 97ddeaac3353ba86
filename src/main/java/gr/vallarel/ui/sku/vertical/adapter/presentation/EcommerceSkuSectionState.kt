/*
 * Holds a set of mutable UI flags for an ecommerce section, plus a disabled-state text and a
 * position, and writes them to an Android Parcel and reads them back. Each boolean is stored as an
 * int (1 or 0) and restored as "not zero". The CREATOR reads the fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.model.RootObject

class EcommerceSkuSectionState(
    var disabled: Boolean = false,
    var disabledText: String = "",
    var expanded: Boolean = false,
    var visible: Boolean = false,
    var enabled: Boolean = false,
    var position: Int = 0,
    var loaded: Boolean = false,
    var locked: Boolean = false,
    var errorShown: Boolean = false,
    var animating: Boolean = false,
    var collapsed: Boolean = false,
    var pinned: Boolean = false,
    var hidden: Boolean = false,
    var dirty: Boolean = false,
    var focused: Boolean = false,
    var sticky: Boolean = false
) : RootObject() {

    /**
     * The sixteen values are written in constructor order: the text goes second and the position
     * goes raw as the sixth value. A different order here would put values into the wrong fields
     * when read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(disabledText)
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(position)
        dest.writeInt(if (loaded) 1 else 0)
        dest.writeInt(if (locked) 1 else 0)
        dest.writeInt(if (errorShown) 1 else 0)
        dest.writeInt(if (animating) 1 else 0)
        dest.writeInt(if (collapsed) 1 else 0)
        dest.writeInt(if (pinned) 1 else 0)
        dest.writeInt(if (hidden) 1 else 0)
        dest.writeInt(if (dirty) 1 else 0)
        dest.writeInt(if (focused) 1 else 0)
        dest.writeInt(if (sticky) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EcommerceSkuSectionState> {
            // Any non-zero int restores true. disabledText uses !!, so a null string in the parcel
            // throws here.
            override fun createFromParcel(source: Parcel): EcommerceSkuSectionState {
                return EcommerceSkuSectionState(
                    disabled = source.readInt() != 0,
                    disabledText = source.readString()!!,
                    expanded = source.readInt() != 0,
                    visible = source.readInt() != 0,
                    enabled = source.readInt() != 0,
                    position = source.readInt(),
                    loaded = source.readInt() != 0,
                    locked = source.readInt() != 0,
                    errorShown = source.readInt() != 0,
                    animating = source.readInt() != 0,
                    collapsed = source.readInt() != 0,
                    pinned = source.readInt() != 0,
                    hidden = source.readInt() != 0,
                    dirty = source.readInt() != 0,
                    focused = source.readInt() != 0,
                    sticky = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EcommerceSkuSectionState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Action that asks to leave the screen and records whether a device back press caused it. Equality
 * and hashing depend only on that flag.
 */
package braroren.mvi

class Back(val isDeviceBackPress: Boolean = false) : BraroRenAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Back) return false

        if (isDeviceBackPress != other.isDeviceBackPress) return false

        return true
    }

    override fun hashCode(): Int {
        return isDeviceBackPress.hashCode()
    }

    override fun toString(): String {
        return "Back(isDeviceBackPress=$isDeviceBackPress)"
    }
}

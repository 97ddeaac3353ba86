package gr.vallarel.ui.common.mvp

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * A [View.BaseSavedState] containing a [Parcelable] that allows nested
 * savedState to also be retrieved.
 */
class MvpSavedState : View.BaseSavedState {
    /**
     * Holds the child's own saved state so it can be restored after the superclass state is
     * consumed.
     */
    val nestedState: Parcelable?

    /**
     * @param superState savedState of parent class
     * @param nestedState savedState of nested child
     */
    internal constructor(superState: Parcelable?, nestedState: Parcelable?) : super(superState) {
        this.nestedState = nestedState
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Must be written after the superclass data, since the Parcel constructor reads in that
        // same order.
        out.writeParcelable(nestedState, 0)
    }

    /**
     * Constructor called from [CREATOR]
     */
    constructor(source: Parcel) : super(source) {
        // Reads back the value written by writeToParcel; a null written there comes back as null.
        nestedState = source.readParcelable(MvpSavedState::class.java.classLoader)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MvpSavedState> =
            object : Parcelable.Creator<MvpSavedState> {
                override fun createFromParcel(source: Parcel): MvpSavedState = MvpSavedState(source)
                override fun newArray(size: Int): Array<MvpSavedState?> = arrayOfNulls(size)
            }
    }
}

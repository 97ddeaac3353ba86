/*
 * Wraps a non-empty list of SKU actions as a Command and flattens it to and from a Parcel as a
 * count followed by each action.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import vallarel.sdk.action.Command

class ShowSkuCommentsActionsCommand(
    val actions: List<SkuAction>,
) : Command() {
    /**
     * Construction throws IllegalArgumentException on an empty list, and this also happens when a
     * parcel holding a count of 0 is read back.
     */
    init {
        require(actions.isNotEmpty()) { "Actions list cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(actions.size)
        actions.forEach { dest.writeParcelable(it, flags) }
    }

    class ShowSkuCommentsActionsCommandCreator : Parcelable.Creator<ShowSkuCommentsActionsCommand> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShowSkuCommentsActionsCommand {
            val size = parcel.readInt()
            // MutableList fills each slot by calling the lambda in index order, so the actions
            // come back in the same order they were written.
            val actionsList =
                MutableList<SkuAction?>(size) {
                    parcel.readParcelable<SkuAction>(
                        ShowSkuCommentsActionsCommand::class.java.classLoader,
                    )
                }
            return ShowSkuCommentsActionsCommand(actionsList as List<SkuAction>)
        }

        override fun newArray(size: Int): Array<ShowSkuCommentsActionsCommand?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowSkuCommentsActionsCommand> = ShowSkuCommentsActionsCommandCreator()
    }
}

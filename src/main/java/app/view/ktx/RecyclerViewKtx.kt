package app.view.ktx

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Submits a new list to a [RecyclerView.Adapter] and calculates the differences using [DiffUtil].
 *
 * This function updates the RecyclerView by dispatching only the necessary
 * item insertions, removals, or changes.
 *
 * @param oldList The list currently displayed by the adapter.
 * @param newList The new list to be displayed.
 * @param areItemsTheSame A function to determine if two items, one from `oldList` and one from
 *   `newList`, represent the same logical item.
 * @param compare A function to determine if the content of two items (one from `oldList`,
 *   one from `newList`) is the same, provided they `areItemsTheSame`.
 */
fun <T> RecyclerView.Adapter<*>.submitDiffList(
    oldList: List<T>,
    newList: List<T>,
    areItemsTheSame: (T, T) -> Boolean,
    compare: (T, T) -> Boolean,
) {
    val diffCallback = object : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame.invoke(
                oldList[oldItemPosition],
                newList[newItemPosition],
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare.invoke(
                oldList[oldItemPosition],
                newList[newItemPosition],
            )
        }

        // Every changed item gets the whole new list as its payload, so binders receiving a
        // ChangePayload can read neighbouring items.
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return ChangePayload(newList)
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }
    // The diff is computed on the calling thread; oldList must match what the adapter shows, or
    // the dispatched positions will be wrong.
    DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
}

/**
 * Retrieves a view from the `itemView` of a [RecyclerView.ViewHolder] by its resource ID.
 * This is a convenience extension to simplify view binding in ViewHolders.
 *
 * @param res The resource ID of the view to find.
 * @param T The expected type of the view.
 * @return The view cast to type `T`; fails if no such view exists.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> RecyclerView.ViewHolder.bindTo(res: Int): T {
    // The unchecked cast fails with an exception when no view has this id or when the view is of
    // another type.
    return itemView.findViewById<View>(res) as T
}

/**
 * Removes all [RecyclerView.ItemDecoration]s that have been added to the RecyclerView.
 */
fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0, because each removal shifts the rest down; the count is read once,
    // before the loop starts.
    if (itemDecorationCount > 0) {
        (0 until (itemDecorationCount)).forEach { _ ->
            removeItemDecorationAt(0)
        }
    }
}

/**
 * Finds a view from the `itemView` of a [RecyclerView.ViewHolder] by its resource ID.
 *
 * @param res The resource ID of the view to find.
 * @param T The expected type of the view.
 * @return The view cast to type `T`; the holders look up views their layout declares.
 */
fun <T : View> RecyclerView.ViewHolder.findView(@IdRes res: Int): T {
    return itemView.findViewById<T>(res)!!
}

/**
 * Turns off the item animations of [recyclerView], so adapter updates show at once.
 */
fun disableItemAnimations(recyclerView: RecyclerView) {
    recyclerView.itemAnimator = null
}

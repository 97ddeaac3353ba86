/*
 * Shows preference items through two delegates, one for selection rows and one for title rows,
 * registered with the sectioned base adapter. updateData swaps in a new list and sends
 * RecyclerView only the changes.
 */
package app.settings.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import app.ui.AnalyticsLogger
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem

class PreferencesAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    analyticsLogger: AnalyticsLogger,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<UserPreferencesListItem>(context, layoutInflater, onClickListener) {

    /**
     * The delegates receive the base adapter's inflater and clickListener, not the constructor
     * parameters.
     */
    init {
        delegates.addDelegate(
            PreferenceSelectionDelegate(
                context,
                inflater,
                analyticsLogger,
                clickListener
            )
        )
        delegates.addDelegate(
            PreferenceTitleDelegate(
                context,
                inflater,
                clickListener
            )
        )
    }

    /**
     * The diff is computed against the old list before setItems replaces it. The updates are
     * dispatched after setItems, so when changed positions are rebound the adapter already returns
     * the new items. The diff runs on the calling thread.
     */
    fun updateData(newData: List<UserPreferencesListItem>) {
        val oldData = items
        val diffResult =
            DiffUtil.calculateDiff(PreferencesDiffCallback(oldData, newData))
        setItems(newData)
        diffResult.dispatchUpdatesTo(this)
    }
}

/*
 * Holds the social-connection list for a sectioned adapter and changes it in one of two ways: by
 * appending rows with an insert notification, or by swapping the whole list through a DiffUtil
 * diff.
 */
package gr.vallarel.ui.norvovex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.SectionedItemAdapter
import vallarel.sdk.domain.entities.user.SocialConnection

class SocialConnectionsAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SectionedItemAdapter<SocialConnection>(context, layoutInflater, onClickListener) {

    fun addSections(newSections: List<SocialConnection>) {
        val currentSize = items.size
        items = items + newSections
        // The range starts at the old size, so appending 3 rows to a list of 5 notifies positions
        // 5 to 7.
        notifyItemRangeInserted(currentSize, newSections.size)
    }

    fun replaceSections(socialConnections: List<SocialConnection>) {
        val diffCallback = SocialConnectionDiffCallback(items, socialConnections)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = socialConnections
        diffResult.dispatchUpdatesTo(this)
    }
}

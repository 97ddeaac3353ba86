/*
 * Binds privacy subsection rows whose summaries open and close on tap, and keeps the open rows as
 * a list of positions on the delegate instance. bindViewHolder sets the title and, for a non-blank
 * summary, parses it and attaches a click listener that runs handleItemClick. It then calls
 * bindSelected with the stored state so recycled rows show the right state. handleItemClick
 * toggles the position in selectedPositions and redraws that holder; the companion helpers work
 * only on the list passed to them, so the state stays with a single delegate.
 */
package gr.vallarel.ui.privacy.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import androidx.core.text.HtmlCompat
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.text.method.LinkMovementMethod
import vallarel.sdk.domain.entities.privacy.PrivacySection

/**
 * AdapterDelegate for privacy policy subsections; a subsection's summary is shown while it is selected.
 */
internal class PrivacySubsectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    listener: View.OnClickListener?
) : BaseAdapterDelegate<PrivacySection>(context, layoutInflater, listener, null) {

    /**
     * Holds the positions of rows whose summary is open; a position appears at most once, because
     * toggleSelection removes it when present and adds it only when absent.
     */
    private val selectedPositions = mutableListOf<Int>()

    companion object {
        private fun isSelected(position: Int, selectedList: List<Int>): Boolean {
            return position in selectedList
        }

        // Example: with [1], toggling 3 gives [1, 3], and then toggling 1 gives [3].
        private fun toggleSelection(position: Int, selectedList: MutableList<Int>) {
            if (isSelected(position, selectedList)) {
                selectedList -= position
            } else {
                selectedList += position
            }
        }

        // The view argument is not read; the row is redrawn from the updated list, so toggling
        // position 2 from [] leaves [2] and shows that row's summary.
        private fun handleItemClick(delegate: PrivacySubsectionAdapterDelegate,
                                    position: Int,
                                    viewHolder: PrivacyPolicySubsectionViewHolder,
                                    view: View) {
            toggleSelection(position, delegate.selectedPositions)
            viewHolder.bindSelected(isSelected(position, delegate.selectedPositions))
        }

    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_privacy_policy_subsection, parent, false)
        return PrivacyPolicySubsectionViewHolder(view)
    }

    override fun bindViewHolder(items: List<PrivacySection>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload: List<Any>) {
        val item = items[position]
        val holder = viewHolder as PrivacyPolicySubsectionViewHolder

        holder.titleView.text = item.title
        // Rows with a blank summary get no click listener, so they cannot be toggled by a tap;
        // clearing the listener also removes one left on a recycled holder.
        if (item.summary.isBlank()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.bindSummary(item.summary)
            // The listener captures the position and holder from this bind.
            holder.itemView.setOnClickListener { view ->
                handleItemClick(this, position, holder, view)

            }
        }

        // Runs for every row and reapplies the state stored for that position after recycling.
        holder.bindSelected(isSelected(position, selectedPositions))
    }


    internal class PrivacyPolicySubsectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.privacy_policy_subsection_title)
        lateinit var titleView: TextView

        @BindView(R.id.privacy_policy_subsection_summary)
        lateinit var summaryView: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindSummary(summary: String) {
            summaryView.text = HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_COMPACT)
            summaryView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Visibility is read back from the title's selected flag, which keeps the title and
         * summary in step.
         */
        fun bindSelected(selected: Boolean) {
            titleView.isSelected = selected
            summaryView.visibility =
                if (titleView.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}

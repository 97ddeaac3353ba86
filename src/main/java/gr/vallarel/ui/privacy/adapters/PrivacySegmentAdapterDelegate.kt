/*
 * Renders each privacy segment as a switch with a collapsible summary and writes the user's
 * changes back into the bound PrivacySegment object. bindViewHolder sets the switch from the
 * item's checked and enabled flags. It then attaches listeners that either update isChecked and
 * notify the shared click listener, or flip isExpanded and redraw the summary. Expansion state
 * lives on the item, so a recycled row restores it on the next bind.
 */
package gr.vallarel.ui.privacy.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import vallarel.sdk.domain.entities.privacy.PrivacySegment

internal class PrivacySegmentAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : BaseAdapterDelegate<PrivacySegment>(context, layoutInflater, onClickListener, null) {

    /**
     * Claims every position inside the list, so this delegate handles all rows of any list it is
     * given; an out-of-range position returns false.
     */
    override fun isForViewType(items: MutableList<PrivacySegment>, position: Int): Boolean = position in 0 until items.size


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_privacy_segment, parent, false)
        return PrivacySegmentViewHolder(view)
    }

    override fun bindViewHolder(items: List<PrivacySegment>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payloads: List<Any>) {
        val item = items[position]
        val holder = viewHolder as PrivacySegmentViewHolder

        // The tag carries the bound item, so a click listener that receives only the switch view
        // can still reach the segment it belongs to.
        holder.switchBtn.tag = item
        holder.switchBtn.text = item.title
        // The old listener is removed before isChecked is set; otherwise setting the checked state
        // of a recycled row would fire the previous item's listener, change that item and call
        // onClick.
        holder.switchBtn.setOnCheckedChangeListener(null)
        holder.switchBtn.isChecked = item.isChecked
        holder.switchBtn.isEnabled = item.isEnabled
        holder.summary.text = item.summary
        holder.bindExpanded(item.isExpanded)

        // The listener is registered after the state is set, so only user toggles reach it; the
        // item is updated first, so the shared listener sees the new value.
        holder.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isChecked = isChecked
            listener.onClick(buttonView)
        }
        // One listener serves both the summary text and the toggle label, so tapping either one
        // expands or collapses the summary.
        val toggleListener = View.OnClickListener {
            // Switches the summary between its collapsed and full form.
            item.isExpanded = !item.isExpanded
            holder.bindExpanded(item.isExpanded)
        }
        holder.summary.setOnClickListener(toggleListener)
        holder.summaryToggle.setOnClickListener(toggleListener)
    }

    /**
     * Being inner gives the holder access to the delegate's context for the label strings.
     */
    internal inner class PrivacySegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.privacy_segment_switch)
        lateinit var switchBtn: SwitchCompat

        @BindView(R.id.privacy_segment_summary)
        lateinit var summary: TextView

        @BindView(R.id.privacy_segment_summary_toggle)
        lateinit var summaryToggle: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Expanded shows every line with the "less" label; collapsed caps the summary at 3 lines
         * with the "more" label, and the toggle's selected state mirrors expansion.
         */
        fun bindExpanded(expand: Boolean) {
            if (expand) {
                summary.maxLines = Int.MAX_VALUE
                summaryToggle.text = context.getString(R.string.privacy_segment_summary_less)
            } else {
                summary.maxLines = 3
                summaryToggle.text = context.getString(R.string.privacy_segment_summary_more)
            }
            summaryToggle.isSelected = expand
        }
    }
}

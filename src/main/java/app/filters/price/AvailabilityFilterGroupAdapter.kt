/*
 * Renders an availability filter group as a seek bar whose steps are the group's filters, with one
 * label per filter, on top of the header, expansion and divider handling in FilterGroupAdapter.
 * The constructor hands the same onFilterGroupAction callback to the base class for both
 * explanations and expansion changes, and the bar sends SeekToUrl through it too, so one handler
 * gets every action from this cell. Each bind clears old bar listeners, sets range and position,
 * and only then adds a listener for the current group.
 */
package app.filters.price

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.filters.actions.ActionEffect
import app.filters.actions.SeekToUrl
import app.filters2.FilterType
import app.filters3.FilterAnalyticsLogger
import app.ui.binding.AvailabilityFilterGroupBinding
import app.view.ktx.addOnSeekBarChangeListener
import app.view.ktx.clearOnSeekBarChangeListeners
import vallarel.sdk.domain.entities.filters.group.FilterGroup

class AvailabilityFilterGroupAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    analyticsLogger: FilterAnalyticsLogger,
    private val onFilterGroupAction: (ActionEffect) -> Unit,
) : FilterGroupAdapter(context, layoutInflater, analyticsLogger, onFilterGroupAction, onFilterGroupAction) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = AvailabilityFilterGroupBinding.inflate(layoutInflater, parent, false)
        return AvailabilityViewHolder(binding)
    }

    override fun isAvailabilityGroup(items: List<FilterGroup>, position: Int): Boolean =
        items[position].type == FilterType.AVAILABILITY

    override fun onBindViewHolder(
        items: List<FilterGroup>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // Base binding sets only the divider visibility, judged from the next item's header mode.
        super.onBindViewHolder(items, position, viewHolder, payload)

        // A partial update may pass the new FilterGroup as the first payload, and it wins over
        // items[position], which is used for full binds or any other payload.
        val filterGroup = if (payload.isNotEmpty() && payload[0] is FilterGroup) {
            payload[0] as FilterGroup
        } else {
            items[position]
        }

        (viewHolder as AvailabilityViewHolder).bind(filterGroup)
    }

    inner class AvailabilityViewHolder(private val binding: AvailabilityFilterGroupBinding) : FilterGroupViewHolder(binding.root) {

        private fun bindSeekBar(filterGroup: FilterGroup) {
            // Each filter is one step: with 4 filters the bar runs 0..3 and progress i picks
            // filters[i].
            binding.availabilityBar.max = filterGroup.filters.size - 1
            // Position is set before the listener is added, so restoring the selected index (first
            // selected filter, else 0) sends no action.
            binding.availabilityBar.progress = availabilityProgress(filterGroup)
            binding.availabilityBar.addOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Filters with no updateUrl send nothing.
                    filterGroup.filters[progress].updateUrl?.also {
                        onFilterGroupAction(SeekToUrl(it))
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // No op
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // No op
                }

            })
        }

        private fun bindLabels(filterGroup: FilterGroup) {
            // Labels come from filter names in filter order, the same order as the bar's step
            // indices.
            binding.availabilityIndicators.setIndicators(
                binding.availabilityBar,
                filterGroup.filters.map { it.name.text }
            )
        }

        override fun bind(filterGroup: FilterGroup) {
            super.bind(filterGroup)

            // Holders are recycled, so listeners from an earlier group are removed first;
            // otherwise a move would also fire actions for the group bound before.
            binding.availabilityBar.clearOnSeekBarChangeListeners()
            bindSeekBar(filterGroup)
            bindLabels(filterGroup)
        }
    }
}

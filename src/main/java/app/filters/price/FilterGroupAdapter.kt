/*
 * Base for filter group cells: binds a title header, an expandable section holding the filters, an
 * info icon and a divider, and subclasses extend bind through super for each group type. bind sets
 * everything from the group's expansionState without animation and rebinds click and expansion
 * listeners to the current group. A header click logs analytics against the old state, toggles the
 * section, advances the group's state and reports an ExpansionChange carrying the new state. The
 * info icon reports an Explanation. Locked states hide the arrow and disable the header so the
 * user can't toggle them.
 */
package app.filters.price

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.filters.actions.ExpansionChange
import app.filters2.HeaderMode
import app.filters2.SheetState
import app.filters3.FilterAnalyticsLogger
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.filters.adapters.Explanation
import net.cachapa.expandablelayout.ExpandableLayout
import vallarel.sdk.domain.entities.filters.group.FilterGroup

sealed class FilterGroupAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    protected val analyticsLogger: FilterAnalyticsLogger,
    private val onExplanation: (Explanation) -> Unit,
    private val onExpansionChange: (ExpansionChange) -> Unit,
) : AdapterDelegate<FilterGroup>(context, layoutInflater, null, null) {

    /**
     * The divider shows only when a following item has a header; for [A with header, B without], A
     * hides it because B has none and B hides it because it is last. The lastIndex check comes
     * first, so position + 1 is never read out of range.
     */
    override fun onBindViewHolder(
            items: List<FilterGroup>,
            position: Int,
            viewHolder: RecyclerView.ViewHolder,
            payload: List<Any>
    ) {
        (viewHolder as FilterGroupViewHolder).divider.visibility =
                if (position == items.lastIndex || !items[position + 1].hasHeaderMode(HeaderMode.WITH_HEADER))
                    hiddenVisibility else View.VISIBLE
    }

    open inner class FilterGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val infoIcon = findView<ImageView>(R.id.filter_group_header_info)
        private val root = itemView as ViewGroup
        private val arrowIcon = findView<ImageView>(R.id.filter_group_header_arrow)
        private val titleView = findView<TextView>(R.id.filter_group_title)
        private val selectedFiltersView = findView<TextView>(R.id.filter_group_selected_filters)
        val headerContainer = findView<ConstraintLayout>(R.id.filter_group_header_container)
        val filtersSection = findView<ExpandableLayout>(R.id.filter_group_filters_section)
        val divider = findView<View>(R.id.cell_filter_group_divider)

        private fun bindInfoIcon(
            filterGroup: FilterGroup
        ) {
            // The click listener is set even while the icon is hidden; onInfoClick itself ignores
            // groups without an explanation.
            infoIcon.visibility = if (filterGroup.explanation != null && filterGroup.hasHeaderMode(HeaderMode.WITH_HEADER)) View.VISIBLE else hiddenVisibility

            infoIcon.setOnClickListener {
                onInfoClick(
                    this@FilterGroupAdapter,
                    filterGroup,
                    it
                )
            }
        }

        private fun bindClickListeners(filterGroup: FilterGroup) {
            // Both listeners capture the group from the latest bind, replacing the ones set by the
            // previous bind.
            headerContainer.setOnClickListener { onHeaderClick(filterGroup, this@FilterGroupAdapter, it) }
            filtersSection.setOnExpansionUpdateListener { fraction, state ->
                onExpansionUpdate(filterGroup, fraction, state)
            }
        }

        private fun notifyExpansion(filterGroup: FilterGroup) {
            // Runs before the state advances, so the auto-expanded or auto-collapsed event
            // reflects the state the user clicked from; onOrderByClick is logged on every click
            // that reaches here.
            analyticsLogger.onOrderByClick(filterGroup.id)
            when (filterGroup.expansionState) {
                SheetState.EXPANDED -> analyticsLogger.onAutoExpandedGroupClick(filterGroup.id)
                SheetState.COLLAPSED -> analyticsLogger.onAutoCollapsedGroupClick(filterGroup.id)
                // Locked states log nothing further, and applyExpansionState disables their
                // header.
                SheetState.LOCKED_EXPANDED, SheetState.LOCKED_COLLAPSED -> return
            }
        }

        private fun onInfoClick(
            adapter: FilterGroupAdapter,
            group: FilterGroup,
            view: View
        ) {
            // The ?: return exits onInfoClick before the callback is invoked when the group has no
            // explanation.
            adapter.onExplanation.invoke(
                Explanation(group.id, group.title,
                    group.explanation ?: return, null)
            )
        }

        private fun onHeaderClick(
            group: FilterGroup,
            adapter: FilterGroupAdapter,
            view: View
        ) {
            notifyExpansion(group)

            // The section toggles from its own current state, not the group's, and the arrow
            // rotation below follows that new value.
            filtersSection.isExpanded = !filtersSection.isExpanded
            group.advanceExpansionState() // move the state forward

            // Reports the state after advancing, with the holder's position in the whole adapter.
            adapter.onExpansionChange(
                ExpansionChange(
                    absoluteAdapterPosition,
                    group.id,
                    group.expansionState
                )
            )
            val endRotation = if (filtersSection.isExpanded) 180f else 0f

            arrowIcon.animate().rotation(endRotation).start()
        }

        private fun onExpansionUpdate(group: FilterGroup, fraction: Float, state: Int) {
            // Fades the filters in step with the expansion fraction, from 0 when collapsed to 1
            // when expanded.
            filtersSection.alpha = fraction
            val stateExpanded = (state == ExpandableLayout.State.EXPANDED)
            val subtitle = group.subtitle
            updateSubtitle(stateExpanded, subtitle)

            // Only the fully expanded state changes clipping, letting children draw outside the
            // root.
            if (stateExpanded) {
                root.clipChildren = false
            }
        }

        private fun updateSubtitle(stateExpanded: Boolean, subtitle: String?) {
            // The subtitle appears only while not expanded and when one exists; its text is
            // written only then, so a hidden view keeps its old text.
            val showSubtitle = !stateExpanded && subtitle != null
            selectedFiltersView.visibility =
                if (showSubtitle)
                    View.VISIBLE
                else
                    hiddenVisibility
            if (showSubtitle) {
                selectedFiltersView.text = subtitle
            }
        }

        /**
         * Updates views depending on the `expansionState` and on whether the group has a header
         */
        private fun applyExpansionState(
            expansionState: SheetState,
            hasHeader: Boolean
        ) {
            when (expansionState) {
                // These states stay toggleable: arrow shown, header enabled, no top padding.
                SheetState.EXPANDED,
                SheetState.COLLAPSED -> {
                    arrowIcon.visibility = View.VISIBLE
                    headerContainer.isEnabled = true
                    filtersSection.setPadding(
                        filtersSection.paddingLeft,
                        0,
                        filtersSection.paddingRight,
                        filtersSection.paddingBottom
                    )
                }
                // Locked states hide the arrow and disable the header, so onHeaderClick can't run
                // for them.
                SheetState.LOCKED_COLLAPSED -> {
                    arrowIcon.visibility = hiddenVisibility
                    headerContainer.isEnabled = false
                    filtersSection.setPadding(
                        filtersSection.paddingLeft,
                        0,
                        filtersSection.paddingRight,
                        filtersSection.paddingBottom,
                    )
                }
                SheetState.LOCKED_EXPANDED -> {
                    arrowIcon.visibility = hiddenVisibility
                    headerContainer.isEnabled = false
                    // Forces the section open without animation.
                    filtersSection.setExpanded(true, false)
                    if (hasHeader) {
                        filtersSection.setPadding(
                            filtersSection.paddingLeft,
                            0,
                            filtersSection.paddingRight,
                            filtersSection.paddingBottom,
                        )
                    } else {
                        // With no header above the filters, top padding of default_padding_1 is
                        // added; with a header it stays 0.
                        val padding = resources.getDimensionPixelSize(R.dimen.default_padding_1)
                        filtersSection.setPadding(
                            filtersSection.paddingLeft,
                            padding,
                            filtersSection.paddingRight,
                            filtersSection.paddingBottom,
                        )
                    }
                }
            }
        }

        @CallSuper
        open fun bind(filterGroup: FilterGroup) {
            titleView.text = filterGroup.title

            val hasHeader = filterGroup.hasHeaderMode(HeaderMode.WITH_HEADER)
            headerContainer.visibility =
                if (hasHeader) {
                    View.VISIBLE
                } else {
                    hiddenVisibility
                }

            // Locked-expanded counts as expanded for the section, arrow and subtitle.
            val expanded =
                filterGroup.expansionState == SheetState.EXPANDED ||
                        filterGroup.expansionState == SheetState.LOCKED_EXPANDED

            // No animation on bind, so recycled cells jump straight to the group's state.
            filtersSection.setExpanded(expanded, false)

            /**
             * We need the visibility for cases with no header and always open
             */
            filtersSection.visibility = if (expanded) {
                View.VISIBLE
            } else {
                hiddenVisibility
            }

            // 180 degrees marks expanded, the same end rotation onHeaderClick animates to.
            val endRotation = if (expanded) 180f else 0f
            arrowIcon.rotation = endRotation

            applyExpansionState(
                filterGroup.expansionState,
                filterGroup.hasHeaderMode(HeaderMode.WITH_HEADER)
            )

            val subtitle = filterGroup.subtitle
            updateSubtitle(expanded, subtitle)

            bindInfoIcon(filterGroup)

            bindClickListeners(filterGroup)
        }
    }

    private companion object {
        /**
         * GONE, so hidden views take no layout space.
         */
        const val hiddenVisibility = View.GONE
    }
}

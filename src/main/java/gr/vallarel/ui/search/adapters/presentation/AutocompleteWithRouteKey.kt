/*
 * An autocomplete suggestion that carries an action, a subtitle, an optional themed icon and a
 * string map for logging, alongside its term and highlight ranges.
 */
package gr.vallarel.ui.search.adapters.presentation

import app.domain.util.FormattingRange
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import app.domain.util.FormattingRangeParceler
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * TypeParceler makes Parcelize write and read each FormattingRange through
 * FormattingRangeParceler.
 */
@Parcelize
@TypeParceler<FormattingRange, FormattingRangeParceler>()
data class AutocompleteWithRouteKey(
    override val term: String,
    override val highlightRanges: List<FormattingRange>,
    val log: Map<String, String>,
    val action: Action,
    val subtitle: String,
    val icon: ThemedUrlImage?,
) : AutocompleteItem()

package braroren.mvi

import gr.vallarel.ui.filters.more.FilterSegmentItem

/** The loaded page's rows that match the search text; a further search filters the page again. */
class ShowingItems(val items: List<FilterSegmentItem>) : ContentScreenState

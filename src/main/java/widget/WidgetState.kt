package widget

import model.CartOverviewState

/** Where a widget's content stands; widgets draw only the states that carry content. */
interface WidgetState

/** The content is loaded. */
data class Loaded(val state: CartOverviewState) : WidgetState

/** The last content, shown while a newer one loads. */
data class Refreshing(val state: CartOverviewState) : WidgetState

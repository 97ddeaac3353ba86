package cartoverview

import widget.WidgetState

/** Nothing loaded yet: the widget draws nothing. */
object EmptyCartOverview : WidgetState

/** The cart has no overview for the listing's terms: the widget stays hidden. */
object HiddenCartOverview : WidgetState

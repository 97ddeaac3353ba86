package screenstate

import app.zenvatix.mvi.ZenvaTixScreenState

/** The staging servers are still being fetched. */
data object Loading : ZenvaTixScreenState

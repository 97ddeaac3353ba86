package braroren.mvi

/** The filters page is loading: the list is dimmed and the submit button shows progress. */
data object ShowingLoading : BraroRenScreenState

package app.content

/**
 * Event to make the screen go into a loading state.
 * @param type The [LoadingType] to declare witch way to show the loading.
 */
data class Loading(val type: LoadingType) : SectionsScreenState

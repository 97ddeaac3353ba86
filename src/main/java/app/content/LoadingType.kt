package app.content

enum class LoadingType {
    /**
     * The screen is loading for the first time.
     */
    INITIAL,

    /**
     * A new filters snapshot has been given to be applied.
     */
    UPDATE_FILTERS,

    /**
     * The screen is loading a new page.
     */
    NEW_PAGE,

    /**
     * Loading while a group of sections is being updated.
     */
    UPDATE_GROUP_OF_SECTIONS,
}

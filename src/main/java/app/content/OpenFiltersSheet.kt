package app.content

import vallarel.sdk.router.OpenFiltersBottomSheet

class OpenFiltersSheet : SkuDataSource {
    /**
     * Calling this always throws NullPointerException; it never returns a bottom sheet.
     */
    fun openFiltersBottomSheet(): OpenFiltersBottomSheet =
        throw NullPointerException()
}

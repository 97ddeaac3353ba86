package app.content

import vallarel.sdk.router.OpenFiltersBottomSheet

/** The filters sheet of the listing opens. */
data class ShowFiltersBottomSheet(val action: OpenFiltersBottomSheet) : SectionsEffect

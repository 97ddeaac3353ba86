/*
 * A SectionsEffect with no state; as a plain class, its instances compare by identity.
 */
package app.content

import vallarel.sdk.router.OpenFiltersBottomSheet

class OpenFiltersSheet : SectionsEffect {
    fun openFiltersBottomSheet(): OpenFiltersBottomSheet =
        throw NullPointerException()
}

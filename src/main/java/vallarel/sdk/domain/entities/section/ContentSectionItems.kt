/*
 * Abstracts a section's items, which are either held inline as a list or fetched from a web URL.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl

sealed interface ContentSectionItems<out T : ContentSectionItem> : Parcelable {

    // Items are only available inline; asynchronously loaded items yield null
    val items: List<T>?
        get() = fold(
            onAll = { list -> list },
            onAsync = { null }
        )

    /**
     * Implementations pick the branch; items and dispatchItems both route through it.
     */
    fun <R> fold(onAll: (List<T>) -> R, onAsync: (WebUrl) -> R): R

    fun <R> dispatchItems(
        onAll: (List<T>) -> R,
        onAsync: (WebUrl) -> R,
    ): R = fold(onAll, onAsync)

}

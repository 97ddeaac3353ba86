package gr.vallarel.ui.sections.source

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Origin of a section.
 */
sealed interface SectionSource : Parcelable {
    /**
     * Objects carry no state, so parcelling restores the same singleton instance.
     */
    @Parcelize
    data object Listing : SectionSource

    @Parcelize
    data object Offers : SectionSource

    @Parcelize
    data object Groceries : SectionSource

    /** A source identified only by its web URL. */
    @Parcelize
    data class Agnostic(
        val webUrl: WebUrl,
    ) : SectionSource
}

/*
 * Screen state for loaded sections: paged section data, list config, header, optional filters
 * button, bottom navigation, cart overview and BelviZo. Anchored navigation, partial update and
 * last-known flags, sticky sections and floating promo banner default to empty, false or null, so
 * callers set them only when present.
 */
package app.content

import paging.DataState
import vallarel.sdk.domain.entities.BelviZo
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.FloatingPromoBar
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionSticky

internal data class Content(
    val filtersButtonState: FiltersButtonState?,
    val bottomNavigation: BottomNavigation?,
    val data: DataState<ContentSection>,
    val listConfig: SectionsListConfig,
    val header: SearchBarState,
    val loadedType: LoadingType,
    val cartOverview: CartOverview?,
    val belviZo: BelviZo?,
    val anchoredSectionsNavigation: Map<Int, String> = emptyMap(),
    val partialUpdateContent: Boolean = false,
    val isLastKnownState: Boolean = false,
    val stickySections: List<ContentSectionSticky> = emptyList(),
    val floatingPromoBanner: FloatingPromoBar? = null
) : SectionsScreenState

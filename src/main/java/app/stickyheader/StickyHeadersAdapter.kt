package app.stickyheader

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import paging.PagedAdapter
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The sticky header list draws its sections with the listing adapter's own delegates.
 */
internal fun createStickyHeadersAdapter(adapter: PagedAdapter<ContentSection>): ListDelegationAdapter<List<ContentSection>> =
    ListDelegationAdapter(adapter.getDelegateManager())

/*
 * Action carrying a new page of content sections as a DataState.
 */
package app.content

import paging.DataState
import vallarel.sdk.domain.entities.section.ContentSection

internal data class ActivePageChanged(val pageData: DataState<ContentSection>) : SectionsAction

/*
 * Keeps the last filters URL, snapshot and segment list. Setters return the cache so calls can be
 * chained. setSegments replaces the contents in place, so a list got earlier from getSegments
 * shows the new contents.
 */
package app.filters

import gr.vallarel.ui.filters.more.FilterSegmentItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

class FiltersCache {

    private var url: WebUrl? = null
    /**
     * Reading this before setFiltersSnapshot throws UninitializedPropertyAccessException.
     */
    private lateinit var filtersSnapshot: FiltersSnapshot
    private val segments: MutableList<FilterSegmentItem> = mutableListOf()

    fun getUrl() = url
    fun getFiltersSnapshot() = filtersSnapshot
    fun getSegments() = segments

    fun setUrl(url: WebUrl) = apply { this.url = url }
    fun setFiltersSnapshot(snapshot: FiltersSnapshot) = apply { this.filtersSnapshot = snapshot }
    fun setSegments(segments: List<FilterSegmentItem>) = apply { this.segments.clear(); this.segments.addAll(segments) }
}

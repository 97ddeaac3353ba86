package paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as ViewTypeRegistry
import kotlin.math.max
import kotlin.properties.Delegates
import vallarel.sdk.domain.entities.RootObject

/**
 * A RecyclerView Adapter that supports:
 * - loading and displaying paginated data
 * - adding and removing items
 * - adding header and footers
 * - using multiple "delegates" for creating and
 *  binding ViewHolders of different types
 *
 * This adapter is used in conjunction with [PagingScrollListener]
 * that receives information regarding scroll position.
 *
 * Please note:
 * - pages are assumed to be indexed from 1
 * - there is no protection against adding wrong data, so please be careful
 */
class PagedAdapter<T : Any>(
    private val adapterDelegateManager: ViewTypeRegistry<List<T>> = ViewTypeRegistry(),
    private val data: PageStore<List<T>> = PageStore(4),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Both loading rows share one kind of delegate, registered under the reserved header and
        // footer ids.
        adapterDelegateManager.addDelegate(ViewType.Header.viewTypeId, LoaderAdapterDelegate())
        adapterDelegateManager.addDelegate(ViewType.Footer.viewTypeId, LoaderAdapterDelegate())
    }

    private companion object

    /**
     * Flag that determines if new pages can be added.
     * Turning it off removes the header or footer.
     */
    internal var canAddNewItems: Boolean by Delegates.observable(true) { _, _, newValue ->
        if (!newValue)
            // Only turning the flag off clears the header or footer; turning it on again does not
            // restore it.
            resetViewType()
    }
        private set

    /**
     * The `hasMore` flag of the last added page.
     */
    private var hasMore: Boolean = false

    /**
     * Represents the type of view (header, footer, or none).
     */
    private var viewType: ViewType = ViewType.None

    /**
     * Maps page numbers to the number of items in each page
     */
    private val pageSizes = mutableMapOf<Int, Int>()


    /**
     * Notifies the RecyclerView of items inserted at the END of the list.
     * Handles both initial population and appending new pages.
     * When data is removed, the first page is dropped from the start of the list.
     */
    private fun notifyAppended(
        wasEmpty: Boolean,
        oldMinKey: Int,
        newItemsCount: Int,
        isDataRemoval: Boolean,
    ) {
        if (wasEmpty) {
            notifyItemRangeInserted(0, newItemsCount)
            return
        }

        // Remove items, if applicable
        if (isDataRemoval) {
            // On append with eviction the oldest page is the one dropped, so its size is needed
            // before its entry is removed; a missing entry means the two maps diverged and fails
            // loudly.
            val removedCount = pageSizes[oldMinKey]
                ?: throw IllegalStateException("Failed to remove items: oldMinKey $oldMinKey not found in pageSizes.")

            pageSizes.remove(oldMinKey)
            notifyItemRangeRemoved(0, removedCount)
        }

        val currentItemCount = getItemCount()
        // The new items are the tail of the list, so they start at count minus their size; for
        // example 12 items after adding 4 gives an insert at 8. Coerced to 0 against a negative
        // start.
        val insertPos = max(0, currentItemCount - newItemsCount)

        notifyItemRangeInserted(insertPos, newItemsCount)
    }

    /**
     * Notifies the RecyclerView of items inserted at the BEGINNING of the list.
     * When data is removed, the last page is dropped from the end of the list.
     */
    private fun notifyPrepended(oldMaxKey: Int, itemCount: Int, isDataRemoval: Boolean) {
        if (isDataRemoval) {
            // A missing entry here is read as zero items, so no rows are reported removed.
            val removedPageItemCount = pageSizes[oldMaxKey] ?: 0
            // Removed rows sit at the end of the list as it was before the new page; for example
            // 12 items with a 4-item last page give offset 8, the page's first row.
            val offset = (getItemCount() - removedPageItemCount - itemCount).coerceAtLeast(0)
            pageSizes.remove(oldMaxKey)
            notifyItemRangeRemoved(offset, removedPageItemCount)
        }

        notifyItemRangeInserted(0, itemCount)
    }

    private fun resetViewType() {
        if (viewType == ViewType.None) return
        viewType = ViewType.None
    }

    /**
     * Maps global position to paged position, 0 based.
     */
    private fun findPosition(positionWithOffset: Int): PagePosition {
        if (positionWithOffset < 0 || positionWithOffset >= itemCount) {
            throw IllegalArgumentException(
                "Invalid adapter position: $positionWithOffset, itemCount: $itemCount"
            )
        }

        // Notice that the -1 is responsible for skipping the header element
        var offset = if (viewType is ViewType.Header) positionWithOffset - 1 else positionWithOffset

        // Pages are walked in ascending order, subtracting each size; for sizes 4, 4 and position
        // 5 the result is page min+1, offset 1. Missing pages count as empty.
        for (page in data.firstKey..data.lastKey) {
            val pageSize = pageSizes[page] ?: 0
            if (offset < pageSize) {
                return PagePosition(page, offset)
            }
            offset -= pageSize
        }

        // If we're here, gave an invalid position as parameter
        throw IllegalArgumentException(
            "Invalid offset calculation, resulting in out of bounds: $positionWithOffset"
        )
    }

    /**
     * Adds a new page of data to the adapter's storage.
     *
     * This method is responsible for integrating newly fetched data into the
     * existing dataset. It efficiently handles both appending data to the
     * end of the list or prepending it to the beginning, and notifies the
     * `RecyclerView` of the insertion.
     *
     * If [canAddNewItems] is false, nothing is added.
     * This is a safety net
     *
     * @param pageData The data object containing the new items, page number, and
     *                 pagination status.
     * @param notify   A flag determining whether the `RecyclerView` should be
     *                 notified of the changes. Defaults to true.
     */
    fun addPage(pageData: DataState<T>, notify: Boolean = true) {
        // The header or footer is dropped before anything else, so the loading row disappears even
        // when adding is refused below.
        resetViewType()

        if (!canAddNewItems) return

        val wasEmpty = data.isEmpty()
        // Bounds are read before setPage so the branch below can tell whether the new page
        // extended the range downward (prepend) or not (append).
        val oldMinKey = data.firstKey
        val oldMaxKey = data.lastKey
        // A status of 4 on the store is treated as the store having evicted a page during setPage;
        // no other status triggers a removal notification here.
        val isDataRemoval: Boolean = data.size() == 4
        val newItems = pageData.items
        val pageNo = pageData.page
        hasMore = pageData.isLastPage

        data.put(pageNo, newItems)
        // pageSizes must stay in step with the store, since getItemCount and findPosition sum it
        // instead of reading pages.
        pageSizes[pageNo] = newItems.size

        if (notify) {
            // If the lowest page did not drop, the new page went at the end; for example with
            // pages 2..3 loaded, adding 4 keeps minPage at 2 and appends.
            if (oldMinKey <= data.firstKey) {
                notifyAppended(wasEmpty, oldMinKey, newItems.size, isDataRemoval)
            } else {
                notifyPrepended(oldMaxKey, newItems.size, isDataRemoval)
            }
        }
    }

    /**
     * @return The total number of items available in the adapter, including
     * items from all pages and the current loading state.
     */
    override fun getItemCount(): Int {
        // An empty store reports no rows at all, so a header or footer alone is never shown.
        if (data.isEmpty()) return 0

        val dataCount = pageSizes.values.sum()
        val extraCount = if (viewType != ViewType.None) 1 else 0

        return dataCount + extraCount
    }

    /**
     * @return The type of view to be displayed at a given [position].
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= itemCount) {
            throw IllegalArgumentException("Invalid adapter position: $position")
        }

        val dataPosition = toDataPosition(position)
        // -1 marks the header or footer slot, which uses the reserved negative ids instead of a
        // delegate.
        if (dataPosition == -1) {
            return when (viewType) {
                ViewType.Header, ViewType.Footer -> viewType.viewTypeId
                ViewType.None -> -1
            }
        }

        val (page, relativePosition) = findPosition(position)
        val items = data.get(page) ?: emptyList()

        return adapterDelegateManager.getItemViewType(items, relativePosition)
    }

    /**
     * Creates the ViewHolder for the given view type through the delegate manager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the id of ViewType.None and has no delegate, so it cannot be created.
        if (viewType == -1) {
            throw IllegalArgumentException("Invalid view type specified: $viewType}")
        }

        return adapterDelegateManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        if (position < 0 || position >= itemCount) {
            throw IllegalArgumentException("Invalid adapter position: $position")
        }

        // Check if we're binding the Header or Footer
        if (holder.itemViewType.let { type ->
                type == ViewType.Header.viewTypeId || type == ViewType.Footer.viewTypeId
            }) {
            // Loading rows are bound with no items and no payloads; the Load delegate receives the
            // raw adapter position.
            adapterDelegateManager.onBindViewHolder(emptyList(), position, holder, null)
            return
        }

        if (holder.itemViewType == -1) {
            throw IllegalArgumentException("Invalid view type specified: ${holder.itemViewType}")
        }

        val (page, relativePosition) = findPosition(position)
        val items = data.get(page) ?: emptyList()

        adapterDelegateManager.onBindViewHolder(items, relativePosition, holder, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) {
            throw IllegalArgumentException("Invalid adapter position: $position")
        }

        onBindViewHolder(holder, position, emptyList())
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        adapterDelegateManager.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        adapterDelegateManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        adapterDelegateManager.onViewDetachedFromWindow(holder)
    }

    /**
     * Sets the view type, essentially determining if a header
     * or a footer will be displayed.
     *
     * @param isHeader if true, sets the view type to [ViewType.Header].
     *                 Otherwise, sets it to [ViewType.Footer].
     */
    fun setHeaderState(isHeader: Boolean) {
        viewType = if (isHeader) ViewType.Header else ViewType.Footer
    }

    /**
     * Clears all pages from the store and notifies the RecyclerView that all items have been removed.
     */
    fun clear() {
        // The count is read before clearing, because once the store is empty getItemCount returns
        // 0.
        val currentItemCount = itemCount
        data.clear()
        pageSizes.clear()
        notifyItemRangeRemoved(0, currentItemCount)
    }

    /**
     * Replaces the item at [index] of [getAllItems] in its page; the page keeps its size.
     */
    fun replaceItem(index: Int, item: T) {
        val (page, relativePosition) = findPosition(if (viewType is ViewType.Header) index + 1 else index)
        data.put(page, data.get(page)!!.toMutableList().also { it[relativePosition] = item })
    }

    /**
     * Updates whether new items (footer or header) can be added to the adapter.
     */
    fun updateCanAddNewItems(canAdd: Boolean) {
        canAddNewItems = canAdd
    }

    /**
     * @return the adapter's delegate manager
     */
    fun getDelegateManager(): ViewTypeRegistry<List<T>> = adapterDelegateManager

    /**
     * Determines the page number for a given, global position in the adapter
     */
    fun getPageNumber(position: Int): Int {
        return if (position >= 0 && position < itemCount) {
            findPosition(position).page
        } else {
            -1
        }
    }

    /**
     * @return the [PageStore] data of the given [page], or null if [page] is out of bounds
     * or not loaded.
     */
    fun getPageData(page: Int): DataState<T>? {
        if (page in data.firstKey..data.lastKey) {
            val items = data.get(page) ?: return null
            // Only the last loaded page carries the stored hasMore; earlier pages always report
            // false.
            val hasMore = if (page == data.lastKey) {
                hasMore
            } else {
                false
            }
            return DataState(items, page, hasMore)
        }
        return null
    }

    /**
     * Converts a global position in the adapter to a position within the underlying data set.
     * Returns -1 for the header or footer position.
     */
    fun toDataPosition(position: Int): Int {
        if (position < 0 || position >= itemCount) {
            throw IllegalArgumentException("Invalid adapter position: $position")
        }

        // Check for footer
        if (viewType is ViewType.Footer && position == itemCount - 1)
            return -1

        // Check for header
        if (viewType is ViewType.Header && position == 0)
            return -1

        // Shift by 1 if header is present, no change otherwise
        return if (viewType is ViewType.Header) position + 1 else position
    }

    /**
     * @return a List containing all the data in the [data] store, in the order that they are stored.
     */
    fun getAllItems(): List<T> {
        val allItems = mutableListOf<T>()

        for (pageNum in data.firstKey..data.lastKey) {
            val pageItems = data.get(pageNum)
            if (pageItems != null) {
                allItems.addAll(pageItems)
            }
        }

        return allItems
    }

    /**
     * Determines the page after the one at the given position, or -1 if the position is invalid.
     * This is the same as [getPageNumber], but offset by 1
     */
    fun getDisplayPage(position: Int): Int {
        return if (position >= 0 && position < itemCount) {
            findPosition(position).page + 1
        } else {
            -1
        }
    }

    /**
     * Gets a DataState object containing all the currently loaded items,
     * the 'pageNo' is set to maxPage, and hasMore is based on the 'hasMore' flag
     */
    fun getAllPageData(): DataState<T> {
        val allItems = mutableListOf<T>()

        for (pageNum in data.firstKey..data.lastKey) {
            val pageItems = data.get(pageNum)
            if (pageItems != null) {
                allItems.addAll(pageItems)
            }
        }

        return DataState(allItems, data.lastKey, hasMore)
    }

    /**
     * @return the page that comes before the one specified by [position], or -1 if there is no such page/
     */
    fun getPreviousPage(position: Int): Int {
        if (position < 0 || position >= itemCount) return -1

        val previousPage = findPosition(position).page - 1
        // Pages are indexed from 1, so anything below 1 has no previous page.
        return if (previousPage < 1) -1 else previousPage
    }

    /**
     * @return the value of the [hasMore] flag.
     */
    fun getHasMore(): Boolean = hasMore

    /**
     * @return true if the adapter currently has a header or footer, false otherwise.
     */
    fun hasHeaderOrFooter(): Boolean = viewType != ViewType.None

    /**
     * @return true if the PageStore contains the specified [page], false otherwise.
     */
    fun isPageLoaded(page: Int): Boolean = data.containsKey(page)

    /**
     * @return true when the lowest page in the adapter's PageStore is -1 or 1.
     */
    fun isOnEdgePage(): Boolean = data.firstKey == -1 || data.firstKey == 1


    /**
     * Negative ids keep the header and footer apart from the non-negative ids delegates are
     * registered with; -1 doubles as "no view".
     */
    private sealed class ViewType(val viewTypeId: Int) {
        data object None : ViewType(-1)
        data object Header : ViewType(-21)
        data object Footer : ViewType(-20)
    }

    /**
     * A builder for creating PagedAdapter instances with multiple delegates
     */
    class Builder<T : RootObject> {
        private val delegateManager = ViewTypeRegistry<List<T>>()
        /**
         * Passed to PageStore as its constructor argument, matching the primary constructor's
         * default.
         */
        private var pageSize: Int = 4 // Default page size

        /**
         * Builds and returns a configured PagedAdapter instance
         * @return PagedAdapter instance with all delegates configured
         */
        fun build(): PagedAdapter<T> {
            return PagedAdapter(delegateManager, PageStore(pageSize))
        }

        /**
         * Adds a delegate to the adapter
         * @param viewType The view type to associate with this delegate
         * @param adapterDelegate The delegate that handles this view type
         * @return Builder instance for chaining
         */
        fun addDelegate(viewType: Int, adapterDelegate: AdapterDelegate<List<T>>): Builder<T> {
            delegateManager.addDelegate(viewType, adapterDelegate)
            return this
        }
    }
}

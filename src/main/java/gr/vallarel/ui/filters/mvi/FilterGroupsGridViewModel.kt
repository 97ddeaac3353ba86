/*
 * Plugs the filter-groups grid into MviViewModel by overriding createReducer to build a
 * FilterGroupsGridReducer over the injected CategoryDataSource. A nested Factory lets
 * ViewModelProvider construct it with that data source.
 */
package gr.vallarel.ui.filters.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ny.CategoryDataSource
import mvi.MviViewModel
import mvi.Reducer
import zo.FilterGroupsGridAction
import zo.FilterGroupsGridEffect
import zo.FilterGroupsGridReducer
import zo.FilterGroupsGridState

class FilterGroupsGridViewModel(
    private val categoryDataSource: CategoryDataSource
) : MviViewModel<FilterGroupsGridState, FilterGroupsGridAction, FilterGroupsGridEffect>() {

    override fun createReducer(): Reducer<FilterGroupsGridState, FilterGroupsGridAction, FilterGroupsGridEffect> =
        FilterGroupsGridReducer(categoryDataSource)

    /**
     * [ViewModelProvider.Factory] providing a [FilterGroupsGridViewModel] instance.
     * The factory requires a [CategoryDataSource] instance.
     */
    class Factory(private val dataSource: CategoryDataSource) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
            // Any unrelated class falls through to the exception.
            if (modelClass.isAssignableFrom(FilterGroupsGridViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FilterGroupsGridViewModel(dataSource) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

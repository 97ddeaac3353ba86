/*
 * Keeps a filter group and the last non-null snapshot, and on refreshView hands the group's
 * filters to the attached view through runOnView.
 */
package app.filters.presenter

import presenter.BasePresenter
import vallarel.sdk.data.rest.model.FilterGroup
import vallarel.sdk.domain.entities.filters.FiltersSnapshot

class FiltersPresenter: BasePresenter<FiltersView>() {

    lateinit var filterGroup: FilterGroup

    private var snapshot: FiltersSnapshot? = null

    /**
     * filterGroup must be assigned before this call, or the lateinit read throws.
     */
    fun refreshView() {
        runOnView {
            it.setData(filterGroup.filters)
        }
    }

    fun setSnapshot(snapshot: FiltersSnapshot?) {

        if (snapshot == null) {
            return
        }

        this.snapshot = snapshot
    }
}

package ui.categories

import presenter.BasePresenter
import vallarel.sdk.domain.entities.category.Category

class CategoriesPresenter : BasePresenter<CategoriesView>() {
    /**
     * It is empty until setData is called.
     */
    private var categories: List<Category> = emptyList()

    /**
     * Nothing is sent when no view is attached. The list is kept for a later call.
     */
    fun updateView() {
        ifViewAttached { view ->
            view.setData(categories)
        }
    }

    /**
     * This only stores the list. updateView has to be called to show it.
     */
    fun setData(data: List<Category>) {
        categories = data
    }

    /** Stores the list and shows it on the attached view. */
    fun setCategories(data: List<Category>) {
        setData(data)
        updateView()
    }

    /** Asks the view to leave its empty state: its list shows, or the empty text when it has no items. */
    fun hideEmptyState() {
        ifViewAttached { view -> view.showContent() }
    }
}

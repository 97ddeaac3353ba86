/*
 * On each signal, asks the fragment's view model to update its comparison for the current
 * category.
 */
package gr.vallarel.ui.sections

import app.content.UpdateComparison
import kotlinx.coroutines.flow.FlowCollector

internal class SavedSearchIdCollector(
    private val fragment: SectionsFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A null categoryId turns the signal into a no-op.
        fragment.categoryId?.let {
            fragment.viewModel.handle(UpdateComparison(it))
        }
    }
}

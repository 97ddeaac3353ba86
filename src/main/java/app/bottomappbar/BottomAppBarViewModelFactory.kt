/*
 * Runs the builder lambda on a fresh Builder for each create call and casts the result to the
 * requested type.
 */
package app.bottomappbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BottomAppBarViewModelFactory(
    private val builderContext: BottomAppBarViewModel.Builder.() -> Unit,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BottomAppBarViewModel.Builder().apply(builderContext).build() as T
    }
}

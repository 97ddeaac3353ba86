/*
 * Shaped as a DisposableEffect body. Entering the effect does nothing, and disposal clears the
 * given ViewModelStore, which clears the ViewModels it holds.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.ViewModelStore

class ViewModelStoreEffect(private val viewModelStore: ViewModelStore) : (DisposableEffectScope) -> DisposableEffectResult {
	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
		return ViewModelStoreDisposable(viewModelStore)
	}
	
	private class ViewModelStoreDisposable(
		private val viewModelStore: ViewModelStore
	) : DisposableEffectResult {
		override fun dispose() {
			viewModelStore.clear()
		}
	}
}

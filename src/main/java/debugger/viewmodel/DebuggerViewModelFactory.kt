/*
 * Builds DebuggerViewModel for a ViewModelProvider and supplies it with a repository from
 * RepositoryProvider that is built with the application context. A request for any other class, or
 * a failure while building, falls through to the default Factory.create.
 */
package debugger.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model3.SdkInstance
import provider.RepositoryProvider

class DebuggerViewModelFactory(
  private val defaultLogLevel: Int, private val sdkInstance: SdkInstance, private val context: Context
) : ViewModelProvider.Factory {

  private val tag = "SDKDebugger_2.1.0_DebuggerViewModelFactory"

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    try {
      // isAssignableFrom also accepts supertypes, so a request for ViewModel itself also yields a
      // DebuggerViewModel.
      if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
        // The repository gets the application context rather than the Context this factory was
        // given.
        @Suppress("UNCHECKED_CAST") return DebuggerViewModel(
          defaultLogLevel = defaultLogLevel, sdkInstance = sdkInstance, repository = RepositoryProvider
            .provideRepository(context.applicationContext, sdkInstance)
        ) as T
      }
    } catch (t: Throwable) {
      sdkInstance.logger.log(1, t) { "$tag create(): " }
    }
    // Reached for classes that are not handled and after a logged failure; the default
    // Factory.create then decides the outcome.
    return super.create(modelClass)
  }
}

/*
 * Wires the dynamic header's MVI loop: the ViewModel uses its DynamicHeaderHandler directly as the
 * reducer, and the Factory builds that handler from a ConfigurationDataSource.
 */
package gr.vallarel.ui.section.dynamicheader.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import header.DynamicHeaderHandler
import header.DynamicHeaderIntent
import header.DynamicHeaderState
import datasource.ConfigurationDataSource
import mvi.MviViewModel
import mvi.Reducer

class DynamicHeaderViewModel(
    private val stateHandler: DynamicHeaderHandler
) : MviViewModel<DynamicHeaderState, DynamicHeaderIntent, Any>() {

    override fun createReducer(): Reducer<DynamicHeaderState, DynamicHeaderIntent, Any> = stateHandler

    class Factory(
        private val configurationDataSource: ConfigurationDataSource
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a DynamicHeaderViewModel for any requested class, so the unchecked cast only
            // holds when this factory is asked for that type.
            return DynamicHeaderViewModel(DynamicHeaderHandler(configurationDataSource)) as T
        }
    }

}

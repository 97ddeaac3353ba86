/*
 * Binds the header's MVI actions handler to HeaderConfigApi and relays two kinds of show requests,
 * address picker and ValmeTia, through separate shared flows. Producers call the emit methods and
 * consumers call the observe methods. With default MutableSharedFlow settings there is no replay
 * or buffer, so emit suspends until current collectors take the value, and a value emitted with no
 * collector is dropped.
 */
package groceries.header.mvi

import api.HeaderConfigApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.ActionsHandler
import mvi.ActionsHandlerViewModel
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.action.ShowValmeTiaAction

@HiltViewModel
class DynamicHeaderViewModel @Inject constructor(
    private val configurationDataSource: HeaderConfigApi,
) : ActionsHandlerViewModel<DynamicHeaderAction, DynamicHeaderState, DynamicHeaderEffect>() {

    private val addressPickerChannel = MutableSharedFlow<ShowAddressPickerAction>()

    private val valmeTiaChannel = MutableSharedFlow<ShowValmeTiaAction>()

    override fun createActionsHandler(): ActionsHandler<DynamicHeaderAction, DynamicHeaderState, DynamicHeaderEffect> {
        return DynamicHeaderActionsHandler(configurationDataSource)
    }

    /**
     * Collecting a shared flow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun observeShowAddressPicker(collector: FlowCollector<ShowAddressPickerAction>) {
        addressPickerChannel.collect(collector)
    }

    suspend fun observeShowValmeTia(collector: FlowCollector<ShowValmeTiaAction>) {
        valmeTiaChannel.collect(collector)
    }

    suspend fun emitShowAddressPicker(action: ShowAddressPickerAction) {
        addressPickerChannel.emit(action)
    }

    suspend fun emitShowValmeTia(action: ShowValmeTiaAction) {
        valmeTiaChannel.emit(action)
    }
}

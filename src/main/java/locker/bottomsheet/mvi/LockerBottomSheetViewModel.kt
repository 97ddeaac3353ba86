/*
 * Drives the locker bottom sheet: locker coordinator events for this pickup order are fed into
 * handle as LockerEventReceived, and LockerBottomSheetActionsHandler turns events into screen
 * states and side effects. The coordinator is created lazily on viewModelScope and shared with the
 * handler, so both use the same instance. viewStates starts as ShowingUnlockInfo built from the
 * order and drops consecutive repeated states.
 */
package locker.bottomsheet.mvi

import androidx.lifecycle.viewModelScope
import api.ClockSource
import api.UserApi
import gr.vallarel.widgets.locker.SydatixLockerCoordinator
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locker.ui.toUnlockInfo
import mvi.ActionsHandlerViewModel

class LockerBottomSheetViewModel(
    userDataSource: UserApi,
    sydatixLockerCoordinatorFactory: SydatixLockerCoordinator.CoordinatorFactory,
    pickupOrder: PickupOrder,
    clock: ClockSource,
    stringResolver: (id: Int) -> String
) : ActionsHandlerViewModel<LockerScreenEvent, UnlockState, LockerSideEffect>() {

    interface Factory {
        fun create(
            pickupOrder: PickupOrder,
            stringResolver: (id: Int) -> String
        ): LockerBottomSheetViewModel
    }

    private val lockerCoordinator by lazy {
        sydatixLockerCoordinatorFactory.create(viewModelScope)
    }

    init {
        viewModelScope.launch {
            lockerCoordinator.events
                .filter { event -> event.orderId == pickupOrder.orderId }
                .collect {
                    handle(LockerScreenEvent.LockerEventReceived(it))
                }
        }
    }

    private val reducer by lazy {
        LockerBottomSheetActionsHandler(
            userDataSource = userDataSource,
            pickupOrder = pickupOrder,
            sydatixLockerCoordinator = lockerCoordinator,
            clock = clock,
            stringResolver = stringResolver
        )
    }

    override fun createActionsHandler() = reducer

    /**
     * SharingStarted.Eagerly keeps the latest state held even while nothing collects it.
     */
    val viewStates = reducer.screenStates
        .distinctUntilChanged()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            UnlockState.ShowingUnlockInfo(pickupOrder.toUnlockInfo(stringResolver))
        )
    val effects = reducer.sideEffects
}

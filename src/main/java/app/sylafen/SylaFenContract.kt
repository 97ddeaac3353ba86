package app.sylafen

import app.api.ApiException
import app.ui.additionalservices.AdditionsServiceUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * What the additional services sheet asks its handler to do: fetch the services of a cart line, close, check or
 * uncheck a service, run an action of the sheet (a description's link, the primary button's).
 */
sealed interface SylaFenAction

/** Fetches the services that the sheet's [url] names. */
data class FetchServicesAction(val url: WebUrl) : SylaFenAction

object CloseBottomSheetAction : SylaFenAction

/** Adds the service to the cart line. */
data class SetServiceCheckedAction(val serviceId: Long, val lineItemId: Long) : SylaFenAction

/** Drops the service from the cart line. */
data class SetServiceUncheckedAction(val serviceId: Long, val lineItemId: Long) : SylaFenAction

/** A link of a service's description: [error] is the action that the link runs. */
data class ServicesErrorAction(val error: Action) : SylaFenAction

/** The primary button: [error] is its action, run as the sheet closes. */
data class ServicesLoadedAction(val error: Action) : SylaFenAction

/** The sheet's screen state: loading, or the services loaded. */
sealed interface SylaFenScreenState

object LoadingEffect : SylaFenScreenState

data class LoadedScreenState(val servicesState: AdditionsServiceUiItem) : SylaFenScreenState

/** One-off effects of the sheet. */
sealed interface SylaFenEvent

object CloseBottomSheetEffect : SylaFenEvent

/** A failed fetch or cart call. */
data class ErrorEffect(val error: ApiException) : SylaFenEvent

/** An action for the host to run ([error] is that action). */
data class ShowErrorEffect(val error: Action) : SylaFenEvent

object ServiceCheckedEffect : SylaFenEvent

object ServiceUncheckedEffect : SylaFenEvent

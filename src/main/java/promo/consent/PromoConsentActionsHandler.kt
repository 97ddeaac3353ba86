/*
 * Turns promo consent actions into screen states and one-shot effects through a reducer registry.
 * Loading fetches the consent text from the gateway and either shows it or skips the screen.
 * Toggling and the permission result edit the Loaded state. Continuing sends the chosen options
 * and then emits the leave-screen effects. Every handler except loading needs a Loaded state, so
 * those actions are dropped before the consent text is shown.
 */
package promo.consent

import api.NotificationConsentGateway
import app.request.NotificationSettingsUseCase
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import promo.consent.PromoConsentAction.Continued
import promo.consent.PromoConsentAction.NotificationPermissionSet
import promo.consent.PromoConsentAction.ScreenLoaded
import promo.consent.PromoConsentAction.Toggled
import result.Failure
import result.Success

class PromoConsentActionsHandler(
    private val datasource: NotificationConsentGateway,
) : ActionsHandler<PromoConsentAction, PromoConsentState, PromoConsentEffect>() {

    /**
     * Each action type maps to one handler, but handlers take the base action type, so each one
     * checks the type again before using it.
     */
    override fun ReducerRegistry<PromoConsentAction, PromoConsentState, PromoConsentEffect>.configure() {
        on<ScreenLoaded>(::loadConsent)
        on<Toggled>(::handleToggleConsent)
        on<Continued>(::handleContinue)
        on<NotificationPermissionSet>(::handleNotificationPermission)
    }

    private suspend fun loadConsent(
        action: PromoConsentAction,
        currentScreenState: PromoConsentState?,
        emitter: Emitter<PromoConsentState, PromoConsentEffect>,
    ) {
        // обрабатываем только свои ACTION
        if (action !is ScreenLoaded) return
        // гарантируем что у нас всегда есть состояние
        val state = currentScreenState as? PromoConsentState.Loaded ?: PromoConsentState.Loaded()

        // Loading is emitted before the request, while the Loaded copy built above is kept for the
        // success case, so an earlier isGranted value survives a reload.
        emitter.emitScreenState(PromoConsentState.Loading)


        val res = datasource.fetchRegistrationConsent(
            NotificationSettingsUseCase.Builder()
                .darkMode(action.isDarkTheme)
                .build(),
        )


        // Blank checkbox text means there is nothing to agree to, so only Continue is emitted and
        // the state stays Loading.
        if (res is Success) {
            res.value.let { consent ->
                if (consent.checkBoxText.isBlank()) {
                    // если нет текста согласия, сразу продолжаем
                    emitter.emitSideEffect(PromoConsentEffect.Continue)
                } else {
                    // The checkbox starts checked exactly when the consent is enabled, e.g.
                    // enabled=false gives an unchecked, disabled box.
                    emitter.emitScreenState(
                        state.copy(
                            title = consent.title,
                            label = consent.checkBoxText,
                            illustration = consent.url,
                            isEnabled = consent.enabled,
                            isChecked = consent.enabled,
                        ),
                    )
                }
            }
        }
        // A failed fetch skips the screen the same way blank text does.
        if (res is Failure) {
            emitter.emitSideEffect(PromoConsentEffect.Continue)
        }
    }

    private suspend fun handleToggleConsent(
        action: PromoConsentAction,
        state: PromoConsentState?,
        emitter: Emitter<PromoConsentState, PromoConsentEffect>,
    ) {
        // обрабатываем только свои ACTION и только если есть состояние и оно соответствует типу Loaded
        if (state == null || action !is Toggled || state !is PromoConsentState.Loaded) return

        // Flips only the checkbox, e.g. isChecked=true becomes false.
        emitter.emitScreenState(state.copy(isChecked = !state.isChecked))
    }

    private suspend fun handleContinue(
        action: PromoConsentAction,
        state: PromoConsentState?,
        emitter: Emitter<PromoConsentState, PromoConsentEffect>,
    ) {
        // обрабатываем только свои ACTION и только если есть состояние и оно соответствует типу Loaded
        if (state == null || action !is Continued || state !is PromoConsentState.Loaded) return

        // The options sent depend on both the checkbox and the permission flag, and the effects
        // below are emitted whatever this call returns.
        ApiError.fromConsent(state.isChecked, state.isGranted).let { error ->
            NotificationSettingsUseCase.Builder()
                .consentOptions(error.consentOptions)
                .build()
                .let { params ->
                    datasource.fetchConsentSettings(params)
                }
        }
        // Permission is requested only when the user opted in but has not granted it yet. For
        // example, isChecked=true with isGranted=false gives RequestNotificationPermissions and
        // then Continue, while isChecked=false gives Continue alone.
        if (state.isChecked && !state.isGranted) {
            emitter.emitSideEffect(PromoConsentEffect.RequestNotificationPermissions)
        }
        emitter.emitSideEffect(PromoConsentEffect.Continue)
    }


    private suspend fun handleNotificationPermission(
        action: PromoConsentAction,
        state: PromoConsentState?,
        emitter: Emitter<PromoConsentState, PromoConsentEffect>,
    ) {
        // обрабатываем только свои ACTION и только если есть состояние и оно соответствует типу Loaded
        if (state == null || action !is NotificationPermissionSet || state !is PromoConsentState.Loaded) return

        // Stores the permission result; a result that arrives during Loading is dropped by the
        // guard above.
        emitter.emitScreenState(state.copy(isGranted = action.isGranted))
    }

}

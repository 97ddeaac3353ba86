package gr.vallarel.utils.helpcenter

import android.app.Activity
import gr.vallarel.utils.VallarelPreferences
import helpcenter.HelpCenterType
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.router.GoToHelpCenter

/**
 * Opens the in-app help desk for a screen's help request (the Zendesk support SDK is not rebuilt:
 * the help desk is `HelpDeskActivity`, through `HelpCenterRouter`).
 */
class HelpCenterNavigator(private val agentFactory: ActionDispatcherFactory) {

    /** The help desk reads the user's settings itself: nothing to prepare here. */
    fun prepare(preferences: VallarelPreferences) = Unit

    /** An order's help request opens the help desk on that order. */
    fun openHelpCenter(activity: Activity, config: HelpCenterConfig) {
        val orderCode = config.fieldValue(HelpCenterConfig.ORDER_ID_FIELD)
        agentFactory.createDispatcher().dispatch(GoToHelpCenter(HelpCenterType.ORDER, emptyList(), orderCode)) {
            activity.startActivity(it)
        }
    }
}

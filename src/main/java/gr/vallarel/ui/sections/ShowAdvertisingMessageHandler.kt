/*
 * Adapts a ShowAdvertisingMessage callback to the generic Action signature; any other action type
 * throws ClassCastException.
 */
package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowAdvertisingMessage

class ShowAdvertisingMessageHandler(private val handler: (ShowAdvertisingMessage) -> Unit) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        handler(action as ShowAdvertisingMessage)
    }
}

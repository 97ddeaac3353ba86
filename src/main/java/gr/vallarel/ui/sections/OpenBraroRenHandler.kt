package gr.vallarel.ui.sections

import vallarel.sdk.action.Action
import vallarel.sdk.router.OpenBraroRenModal

class OpenBraroRenHandler(private val handler: (OpenBraroRenModal) -> Unit) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        // The unchecked cast throws ClassCastException unless the action is an
        // OpenBraroRenModal.
        handler(action as OpenBraroRenModal)
    }
}

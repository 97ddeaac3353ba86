/*
 * Emits the single GoToHomePrompt object when the flag is set, and null otherwise.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.GoToHomePrompt
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem

class GoToHomePromptMapper(private val shouldShowPrompt: Boolean) {

    fun toListItem(): SkuListItem? {
        return if (shouldShowPrompt) {
            GoToHomePrompt
        } else {
            null
        }
    }
}

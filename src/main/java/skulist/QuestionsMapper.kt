/*
 * Builds the questions item from the optional SkuQuestions. It returns null when they are absent
 * or when their title is blank.
 */
package skulist

import gr.vallarel.ui.sku.vertical.adapter.presentation.QuestionsItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sku.SkuQuestions
import app.domain.util.orNullIfBlank

class QuestionsMapper(
    private val skuQuestions: SkuQuestions?,
) {
    fun toListItem(): SkuListItem? {
        return skuQuestions?.let {
            // This return exits toListItem itself, not just the let block.
            val title = it.title.orNullIfBlank() ?: return null
            val description = it.explanation
            val buttonText = it.button

            QuestionsItem(title, description, buttonText)
        }
    }
}

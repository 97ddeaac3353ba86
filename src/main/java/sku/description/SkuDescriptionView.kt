/*
 * Callbacks the description presenter drives: component data, full text, a no-description state
 * and resolved link actions.
 */
package sku.description

import app.screen.base.PagedDataView
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.sku.description.SkuComponent

interface SkuDescriptionView : PagedDataView<List<SkuComponent>> {
    fun showFullDescription(fullDescription: String)
    fun showNoDescription()
    fun showAction(action: Action)
}

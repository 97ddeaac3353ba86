/*
 * Builds AutomatedSelectionShopInfo only when orNullIfBlank returns a value for both name and
 * text; text becomes the title, and a null checklist becomes empty bullets.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.sku.AutomatedSelectionShopInfo

internal fun RestAutomatedSelectionShopInfo.toAutomatedSelectionShopInfo(): AutomatedSelectionShopInfo? =
    name.orNullIfBlank()?.let { nonNullName ->
        this.text.orNullIfBlank()?.let { nonNullTitle ->
            AutomatedSelectionShopInfo(
                name = nonNullName,
                title = nonNullTitle,
                bullets = this.checklist.orEmpty()
            )
        }
    }

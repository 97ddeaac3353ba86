/*
 * Holds a product box's optional title and delivery details alongside its required button.
 */
package app.productbox

import app.ui.mapping.DeliveryBoxState
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBexButton

data class ProductBoxDetailUiItem(
    val title: ProgressiveText?,
    val details: DeliveryBoxState?,
    val button: GarneBexButton,
)

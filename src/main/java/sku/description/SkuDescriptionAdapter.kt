/*
 * A ListStateViewModel specialised to SkuComponent items, with no members of its own.
 */
package sku.description

import app.screen.base.ListStateViewModel
import vallarel.sdk.domain.entities.sku.description.SkuComponent

public class SkuDescriptionAdapter : ListStateViewModel<SkuComponent>()

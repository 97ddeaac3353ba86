/*
 * Generic list view model limited to RootObject subtypes, adding nothing to its base.
 */
package sku.specifications

import app.screen.base.BaseListViewModel
import vallarel.sdk.domain.entities.RootObject

class RootObjectItem<T: RootObject> : BaseListViewModel<T>()

/*
 * Sealed base shared by unit display entries such as UnitTitle and UnitSizes.
 */
package gr.vallarel.ui.common.sizes.presentation

import vallarel.sdk.domain.entities.RootObject

sealed class UnitDisplayItem : RootObject

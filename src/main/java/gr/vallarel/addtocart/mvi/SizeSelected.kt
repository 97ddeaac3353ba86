package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sizes.Size

/**
 * Action to indicate the user selected a size within the [SizePicker].
 *
 * [source] _must_ own a [gr.vallarel.addtocart.sizes.SizePickerId]
 * with the selected [Size]'s id for [SizePicker] to identify the selected size.
 *
 * @param source the [AddToCartSource] that contains the selected [size]
 * @param size the [Size] picked by the user
 */
@Stable
@Parcelize
class SizeSelected(
    private val source: AddToCartSource,
    val size: Size
) : AddToCartAction

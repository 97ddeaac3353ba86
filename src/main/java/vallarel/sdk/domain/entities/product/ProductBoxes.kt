/*
 * Sealed base for a list of product boxes with optional heading texts.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcelable

sealed class ProductBoxes : Parcelable {
    abstract val boxes: List<ProductBox>
    abstract val headingText: String?
    abstract val subheadingText: String?
}

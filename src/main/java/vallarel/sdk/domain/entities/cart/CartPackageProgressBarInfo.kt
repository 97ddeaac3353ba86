/*
 * Sealed Parcelable base for the package progress bar variants. Every variant must supply its
 * delivery explainers.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcelable

sealed class CartPackageProgressBarInfo : Parcelable {

    abstract val deliveryExplainers: List<CartPackageProgressBarDeliveryExplainer>
}
